/*
 * A single shared popup with a close button at its top-right corner and, below a header label,
 * three stacked buttons. showAt records the target character, places the window near the given
 * point while keeping it inside the battle screen, and attaches it. Each button gets its own
 * listener, built with this window.
 */
package app.guild;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.ui.draw.ImageView2;
import app.ui2.StyledShape;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.ScreenLevel;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen2;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class PlayerMenuWindow extends RegisteredView {

    public static final String[] buttonLabels = {GameEngine.getInstance().getResourceString(R.string.wxol_select_detail), GameEngine.getInstance().getResourceString(R.string.wxol_add_friend), GameEngine.getInstance().getResourceString(R.string.wxol_button_text_3)};
    /**
     * The sole instance; the constructor is private.
     */
    public static PlayerMenuWindow instance = new PlayerMenuWindow();
    CharacterStats target;
    private TextLabel headerLabel;
    private PacketHandler detailListener = new ToggleListener(this);
    private PacketHandler addFriendListener = new SendRequestListener(this);
    private PacketHandler thirdListener = new ConfirmListener(this);

    private PlayerMenuWindow() {
        // showAt's clamping uses these same 160 and 100 values.
        setPadding(160, 100);
        setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        setPosition(ScreenLevel.top);
        StyledShape closeButton = new StyledShape();
        closeButton.setHorizontalAlign(HorizontalAlign.Right);
        closeButton.setVerticalAlign(VerticalAlign.Top);
        closeButton.setPadding(48, 48);
        closeButton.setMargin(0, -12, -12, 0);
        closeButton.setRenderers(ImageView2.create(R.drawable.btn_close_normal)
                , ImageView2.create(R.drawable.btn_close_press)
                , null);
        closeButton.setClickListener(new GuildPanelCloseHandler(this));
        appendComponent(closeButton);
        ItemGroup content = new ItemGroup();
        content.fillBoth();
        content.setLayoutListener(Arrangers.CENTER_COLUMN);
        appendComponent(content);
        headerLabel = new TextLabel();
        headerLabel.setFixedSize();
        headerLabel.setHorizontalAlign(HorizontalAlign.Center);
        headerLabel.setMargin(0, 5, 0, 0);
        headerLabel.setTextColor(-1);
        headerLabel.setTextSize(18);
        content.dispatchArrange(headerLabel);
        StyledShape[] buttons = new StyledShape[buttonLabels.length];

        for (int i = 0; i < buttonLabels.length; ++i) {
            buttons[i] = new StyledShape(buttonLabels[i]);
            buttons[i].setPadding(80, 30);
            buttons[i].setHorizontalAlign(HorizontalAlign.Center);
            buttons[i].setMargin(0, 5, 0, 0);
            content.dispatchArrange(buttons[i]);
        }

        // Listeners are bound by index, so they follow the order of buttonLabels.
        buttons[0].setClickListener(detailListener);
        buttons[1].setClickListener(addFriendListener);
        buttons[2].setClickListener(thirdListener);
    }

    /**
     * Clamps the point so the window stays on screen. Example: on a screen 800 wide and 480 high,
     * y 420 gives 420+100 > 480, so y becomes 370. Likewise x 700 gives 700+160 > 800, so x
     * becomes 630.
     */
    public final void showAt(CharacterStats target, int x, int y) {
        this.target = target;
        if (y + 100 > BattleScreen2.instance.getHeight()) {
            y = BattleScreen2.instance.getHeight() - 100 - 10;
        }

        if (x + 160 > BattleScreen2.instance.getWidth()) {
            x = BattleScreen2.instance.getWidth() - 10 - 160;
        }

        // After the 10-pixel offset, a clamped window ends exactly at the screen edge. In the
        // example, the top is 380 and 380+100 = 480; the left is 640 and 640+160 = 800.
        this.setMargin(x + 10, y + 10, 0, 0);
        this.attach();
    }
}
