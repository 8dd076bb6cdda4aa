/*
 * Singleton pop-up that shows a chosen guild member's label and a column of action buttons near a
 * screen point. show stores the member, builds one button per option code and attaches the menu.
 * The codes map as 0 to GuildDetailHandler, 1 to GuildAddFriendHandler, 2 to GuildChatHandler and
 * 3 to GuildKickHandler. All four handlers read owner.member, so show must run before any of them
 * fires.
 */
package app.guild;

import app.codec.ItemRecord;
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

public final class GuildMemberMenu extends RegisteredView {
    /**
     * Button texts indexed by option code, in the same order as the switch in show.
     */
    public static final String[] menuLabels = new String[]{GameEngine.getInstance().getResourceString(R.string.wxol_select_detail),
            GameEngine.getInstance().getResourceString(R.string.wxol_add_friend),
            GameEngine.getInstance().getResourceString(R.string.wxol_button_text_3),
            GameEngine.getInstance().getResourceString(R.string.wxol_getout_guild)};
    public static GuildMemberMenu instance = new GuildMemberMenu();
    private ItemGroup itemList;

    private GuildMemberMenu() {
        // The width of 160 set here is the same width that show uses when keeping x on screen.
        this.setPadding(160, 100);
        this.setLayoutListener(Arrangers.VERTICAL_STACK);
        this.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        this.setPosition(ScreenLevel.top);
        ItemGroup header = new ItemGroup();
        header.setPadding(160, 30);
        this.appendComponent(header);
        this.titleLabel = new TextLabel("");
        this.titleLabel.setTextColor(-1);
        this.titleLabel.setTextSize(20);
        this.titleLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.titleLabel.setFixedSize();
        header.dispatchArrange(this.titleLabel);
        StyledShape closeButton = new StyledShape();
        closeButton.setHorizontalAlign(HorizontalAlign.Right);
        closeButton.setVerticalAlign(VerticalAlign.Top);
        closeButton.setPadding(48, 48);
        closeButton.setMargin(0, -12, -12, 0);
        closeButton.setRenderers(ImageView2.create(R.drawable.btn_close_normal), ImageView2.create(R.drawable.btn_close_press), null);
        closeButton.setClickListener(new GuildMenuCloseHandler(this));
        header.dispatchArrange(closeButton);
        this.itemList = new ItemGroup();
        this.itemList.fillWidth();
        this.itemList.setMargin(0, 5, 0, 0);
        this.itemList.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.appendComponent(this.itemList);
    }

    /**
     * Each option must be 0 to 3: it indexes the four menuLabels, so any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void show(ItemRecord target, byte[] options, int x, int y) {
        this.member = target;
        this.titleLabel.setText(this.member.getLabel());
        this.itemList.removeAllChildren();
        // Height is 40 per option plus 35 for the header; for 3 options that is 155.
        int height = options.length * 40 + 35;
        this.itemList.setPaddingTop(height);
        // Keep the menu inside the screen
        if (y + height > BattleScreen2.instance.getHeight()) {
            y = BattleScreen2.instance.getHeight() - height - 10;
        }

        // The same clamp applied horizontally, using the fixed width of 160.
        if (x + 160 > BattleScreen2.instance.getWidth()) {
            x = BattleScreen2.instance.getWidth() - 10 - 160;
        }

        this.setPaddingTop(height + 5);
        this.setMargin(x + 10, y + 10, 0, 0);

        for (int i = 0; i < options.length; ++i) {
            // Buttons reuse the four handler instances, so every entry with the same code calls
            // the same object.
            StyledShape button = new StyledShape(menuLabels[options[i]]);
            button.setPadding(80, 35);
            button.setHorizontalAlign(HorizontalAlign.Center);
            button.setMargin(0, 5, 0, 0);
            PacketHandler action = null;
            switch (options[i]) {
                case 0:
                    action = this.detailAction;
                    break;
                case 1:
                    action = this.addFriendAction;
                    break;
                case 2:
                    action = this.chatAction;
                    break;
                case 3:
                    action = this.kickAction;
            }

            button.setClickListener(action);
            this.itemList.dispatchArrange(button);
        }
        // Attached only after all buttons are added, so the refresh lays out the finished list.
        attachWithRefresh();
    }

    /**
     * Instance field initializers run before the constructor body wherever they sit in the class,
     * so these handlers exist from the start of construction; each one only stores this.
     */
    private PacketHandler detailAction = new GuildDetailHandler(this);
    private PacketHandler addFriendAction = new GuildAddFriendHandler(this);
    private PacketHandler chatAction = new GuildChatHandler(this);
    private PacketHandler kickAction = new GuildKickHandler(this);
    ItemRecord member;
    private TextLabel titleLabel;
}
