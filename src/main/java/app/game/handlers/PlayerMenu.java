/*
 * A pop-up action menu for one OptionalFieldRecord, held as a single static instance. showAt
 * stores the entity in selected and sets the title from its first entry. It then picks the
 * buttons: only item 0 for the local player, items 0 to 2 for anyone else. Finally it sizes the
 * menu, keeps it on the BattleScreen2 area, and rebuilds the button list. Each button's handler
 * reads selected back through its owner field when clicked.
 */
package app.game.handlers;

import com.valnorex.cmge.R;

import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.player.PlayerState;
import app.ui.draw.ImageView2;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import app.ui2.ScreenLevel;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen2;

public final class PlayerMenu extends RegisteredView {
    /**
     * Indexed by the item codes in showAt and by the switch that picks each handler, so the three
     * must stay in this order. The strings are read once, when the class is initialized.
     */
    public static final String[] buttonLabels = new String[]{GameEngine.getInstance().getResourceString(R.string.wxol_select_detail),
            GameEngine.getInstance().getResourceString(R.string.wxol_add_friend),
            GameEngine.getInstance().getResourceString(R.string.wxol_button_text_3)};
    public static PlayerMenu instance = new PlayerMenu();
    /**
     * Set by showAt and read by the three item handlers. It keeps pointing at the last entity
     * shown.
     */
    OptionalFieldRecord selected;
    /**
     * One handler object per action, reused by every showAt call.
     */
    private PacketHandler detailAction = new DetailClickListener(this);
    private PacketHandler addFriendAction = new AddFriendClickListener(this);
    private PacketHandler inviteAction = new InviteClickListener(this);
    private TextLabel titleLabel;
    private ItemGroup buttonList;

    private PlayerMenu() {
        this.setPadding(160, 100);
        this.setLayoutListener(Arrangers.VERTICAL_STACK);
        this.setForeground(ImageView2.create(R.drawable.npcdialog_skin));
        this.setPosition(ScreenLevel.top);
        ItemGroup titleRow = new ItemGroup();
        titleRow.setPadding(160, 30);
        this.appendComponent(titleRow);
        this.titleLabel = new TextLabel("");
        this.titleLabel.setTextColor(-1);
        this.titleLabel.setTextSize(20);
        this.titleLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.titleLabel.setFixedSize();
        titleRow.dispatchArrange(this.titleLabel);
        StyledShape closeBtn = new StyledShape();
        closeBtn.setHorizontalAlign(HorizontalAlign.Right);
        closeBtn.setPadding(48, 48);
        closeBtn.setMargin(0, -12, -12, 0);
        closeBtn.setRenderers(ImageView2.create(R.drawable.btn_close_normal),
                ImageView2.create(R.drawable.btn_close_press), null);
        closeBtn.setClickListener(new MenuCloseListener(this));
        titleRow.dispatchArrange(closeBtn);
        this.buttonList = new ItemGroup();
        this.buttonList.fillWidth();
        this.buttonList.setMargin(0, 5, 0, 0);
        this.buttonList.setLayoutListener(Arrangers.CENTER_COLUMN);
        this.appendComponent(this.buttonList);
    }

    /**
     * Precondition: entity.getEntries() has at least one element, and PlayerState.INSTANCE has a
     * player.
     */
    public final void showAt(OptionalFieldRecord entity, int x, int y) {
        this.selected = entity;
        this.titleLabel.setText(entity.getEntries()[0].getLabel());
        byte[] menuItems;
        // Matching type codes mean the entity is the local player, which gets only item 0; anyone
        // else gets items 0, 1 and 2.
        if (entity.getTypeCode() == PlayerState.INSTANCE.getPlayer().getTypeCode()) {
            menuItems = new byte[]{0};
        } else {
            menuItems = new byte[]{0, 1, 2};
        }
        // 40 per button plus 35, so one button gives 75 and three buttons give 155.
        int menuHeight = menuItems.length * 40 + 35;
        this.buttonList.setPaddingTop(menuHeight);
        // keep the menu inside the screen
        int menuTop;
        // Example: on a screen 480 high, with y = 400 and three buttons, 400 + 155 > 480, so
        // menuTop = 480 - 155 - 10 = 315.
        if (y + menuHeight > BattleScreen2.instance.getHeight()) {
            menuTop = BattleScreen2.instance.getHeight() - menuHeight - 10;
        } else {
            menuTop = y;
        }
        int menuLeft;
        // 160 matches the first value passed to setPadding in the constructor. Example: x = 700 on
        // a screen 800 wide gives menuLeft = 800 - 10 - 160 = 630.
        if (x + 160 > BattleScreen2.instance.getWidth()) {
            menuLeft = BattleScreen2.instance.getWidth() - 10 - 160;
        } else {
            menuLeft = x;
        }
        this.setPaddingTop(menuHeight + 5);
        // Adding 10 here cancels the 10 subtracted in the clamped cases. A clamped top ends up at
        // the screen height minus menuHeight.
        this.setMargin(menuLeft + 10, menuTop + 10, 0, 0);
        // Old buttons are removed first, so repeated showAt calls don't stack buttons.
        this.buttonList.removeAllChildren();
        for (int i = 0; i < menuItems.length; i++) {
            StyledShape menuButton = new StyledShape(buttonLabels[menuItems[i]]);
            menuButton.setPadding(80, 35);
            menuButton.setHorizontalAlign(HorizontalAlign.Center);
            menuButton.setMargin(0, 5, 0, 0);
            PacketHandler handler = null;
            switch (menuItems[i]) {
                case 0:
                    handler = this.detailAction;
                    break;
                case 1:
                    handler = this.addFriendAction;
                    break;
                case 2:
                    handler = this.inviteAction;
            }
            menuButton.setClickListener(handler);
            this.buttonList.dispatchArrange(menuButton);
        }
    }
}
