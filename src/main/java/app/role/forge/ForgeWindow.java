/*
 * A single shared window that compares the role selected in RoleScreen2 with a chosen target role.
 * The fields it shares drive the handlers in this package. onFrame requests the selected role's
 * stats with opcode 8326. selectTarget requests the target's stats. ForgeDataListener fills the
 * two detail panels as the 8327 replies arrive. The confirm button sends 8328, and the handlers
 * bound to the ids derived from 8328 and 8329 end the exchange. onDetached clears the roles, the
 * toggle and the stage, so the next opening starts from the selected role again.
 */
package app.role.forge;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.data.ValueSet;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.refs.ClassRefOne;
import app.ui.widget.Container;
import app.ui2.ChoiceMenu;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

public final class ForgeWindow extends BattleScreen {
    /**
     * Resolved when the class loads, so GameEngine must already be set up before ForgeWindow is
     * first touched.
     */
    static final String[] titles = {
        com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_12_text),
        com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_13_text),
        com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_14_text),
        com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_15_text)
    };

    /**
     * Created eagerly. The private constructor means this is the only instance, and every handler
     * built inside it points back here.
     */
    public static ForgeWindow instance = new ForgeWindow();

    CharacterStats selectedRole;
    CharacterStats targetRole;
    ValueSet selectedStats;
    ValueSet targetStats;
    ItemListPage detailPanel;
    /**
     * The full-versus-half comparison flag, flipped by SelectToggleAction. It is false when the
     * checked icon is shown.
     */
    boolean selected;
    /**
     * 0 means the next 8327 reply belongs to the selected role, and 1 means it belongs to the
     * target.
     */
    byte stage;
    private PacketHandler resetHandler = new ForgeResetAction(this);
    private PacketHandler closeHandler = new ForgeCloseAction(this);
    private PacketHandler toggleHandler = new SelectToggleAction(this);
    private PacketHandler dataHandler = new ForgeDataListener(this);
    private ItemGroup leftPanel;
    private ItemGroup rightPanel;
    private Container portrait;
    private ItemGroup bottomPanel;
    ForgeDetailPanel leftSlotPanel;
    ForgeDetailPanel rightSlotPanel;
    private StyledShape detailButton;
    Container toggleButton;
    private RichTextLabel statusLabel;
    StyledShape confirmButton;

    private ForgeWindow() {
        super();
        setTitle(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_16_text));
        setWeightAndPriority(90, 80);
        setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        leftPanel = new ItemGroup();
        leftPanel.setWidthPercent(48);
        leftPanel.setHeightPercent(80);
        leftPanel.setMargin(10, 20, 0, 0);
        dispatchArrange(leftPanel);
        rightPanel = new ItemGroup();
        rightPanel.setWidthPercent(48);
        rightPanel.setHeightPercent(80);
        rightPanel.setHorizontalAlign(HorizontalAlign.Right);
        rightPanel.setMargin(0, 20, 10, 0);
        dispatchArrange(rightPanel);
        portrait = new Container();
        portrait.setPadding(94, 130);
        portrait.setHorizontalAlign(HorizontalAlign.Center);
        portrait.setMargin(0, 52, 0, 0);
        dispatchArrange(portrait);
        bottomPanel = new ItemGroup();
        bottomPanel.fillWidth();
        bottomPanel.setHeightPercent(20);
        bottomPanel.setVerticalAlign(VerticalAlign.Bottom);
        dispatchArrange(bottomPanel);
        leftSlotPanel = new ForgeDetailPanel(this);
        rightSlotPanel = new ForgeDetailPanel(this);
        leftPanel.dispatchArrange(leftSlotPanel);
        rightPanel.dispatchArrange(rightSlotPanel);
        detailButton = new StyledShape(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_17_text));
        detailButton.setPadding(100, 32);
        detailButton.setHorizontalAlign(HorizontalAlign.Center);
        detailButton.setMargin(0, 10, 0, 0);
        detailButton.setClickListener(new DetailOpenAction(this));
        dispatchArrange(detailButton);
        toggleButton = new Container();
        toggleButton.setPadding(32, 32);
        toggleButton.setVerticalAlign(VerticalAlign.Center);
        toggleButton.setMargin(40, 0, 0, 0);
        toggleButton.setClickListener(toggleHandler);
        bottomPanel.dispatchArrange(toggleButton);
        statusLabel = new RichTextLabel("", -1, 20);
        statusLabel.setWidthPercent(56);
        statusLabel.setFixedHeight();
        statusLabel.setVerticalAlign(VerticalAlign.Center);
        statusLabel.setMargin(80, 0, 0, 0);
        statusLabel.setClickListener(toggleHandler);
        toggleButton.setBackground(ChoiceMenu.checkedIcon);
        bottomPanel.dispatchArrange(statusLabel);
        confirmButton = new StyledShape(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_18_text));
        confirmButton.setPadding(100, 36);
        confirmButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
        confirmButton.setMargin(0, 0, 20, 0);
        confirmButton.setClickListener(new ForgeConfirmAction(this));
        bottomPanel.dispatchArrange(confirmButton);
        // The data reply is bound by raw opcode. The two end-of-exchange handlers are bound by ids
        // derived through ClassRefOne.
        bind((short) 8327, dataHandler);
        bind(ClassRefOne.idFor((short) 8328), resetHandler);
        bind(ClassRefOne.idFor((short) 8329), closeHandler);
    }

    /**
     * Registers 8326 as pending with 8327 as its expected reply before sending. The limit field
     * carries the role type, not a slot position.
     */
    private static void requestRoleData(int slotIndex) {
        ActionManager.addAction((short) 8326, (short) 8327);
        NetMessage msg = NetMessage.createOutgoing((short) 8326);
        ValueSet values = new ValueSet();
        values.setLimit(slotIndex);
        values.markChanged();
        msg.writeBody(values);
        com.game.app.GameEngine.getInstance().getScene().send(msg);
    }

    /**
     * Sets targetRole before the reply can arrive, because ForgeDataListener reads it when
     * processing target data.
     */
    public final void selectTarget(CharacterStats item) {
        rightSlotPanel.setItem(item);
        targetRole = item;
        requestRoleData(item.getType());
    }

    @Override
    public final void onAttached() {
        portrait.setBackground(new BitmapElement(BitmapLoader.getUiImage(446)));
        // The window always opens with confirm off. It comes back on only once stat replies
        // arrive.
        confirmButton.setPrimaryMode(false);
    }

    @Override
    public final void onDetached() {
        // Clearing both roles and passing the nulls to the panels empties them before the window
        // is reused.
        selectedRole = null;
        targetRole = null;
        leftSlotPanel.setItem(selectedRole);
        rightSlotPanel.setItem(targetRole);
        selected = false;
        toggleButton.setBackground(ChoiceMenu.checkedIcon);
        portrait.setBackground((Element2) null);
        super.onDetached();
        BitmapLoader.releaseUiImage(446);
        // Resetting stage here, and nowhere else, makes ForgeDataListener read the next reply as
        // the selected role's data.
        stage = 0;
    }

    @Override
    public final void onFrame() {
        CharacterStats current = (RoleScreen2.previewInstance.getSelectedRole());
        selectedRole = current;
        leftSlotPanel.setItem(current);
        // With no role selected, the left panel is cleared and no request is sent.
        if (current == null) {
            return;
        }
        StringBuilder append = new StringBuilder().append(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_21_text)).append("@{#FFffff00}");
        // The cost shown is 30 per level, capped at 2000. Level 50 shows 1500, while level 70
        // shows 2000.
        int min = Math.min(selectedRole.getLevel() * 30, 2000);
        statusLabel.setRichText(append.append(min).append(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_real_money_text)).append("@{#FFffffff}").append(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_22_text)).toString());
        // Every call sends a new selected-role request. While stage is 1, its reply is taken as
        // target data.
        requestRoleData(selectedRole.getType());
    }
}
