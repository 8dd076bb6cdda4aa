/*
 * Builds the dialog-skinned panel of eight skill slots, flowed in a centred container, and lets
 * ItemBar ask it to mark its first active slot. instance is created in the static initializer, so
 * the first use of the class builds the whole panel. DialogBarListener is installed as the
 * fallback listener and detaches the panel when it runs. Every slot is created disabled.
 */
package app.brinolor;

import app.item.SwitchState;
import app.menu.MenuAction;
import app.menu.MenuTable;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import com.valnorex.cmge.R;

public final class DialogBar extends RegisteredView {
    public static final short[] slotIds;
    public static DialogBar instance;
    private SkillSlot[] slots;
    private ItemGroup container;

    static {
        // Index i matches slots[i]; tryUseFirst scans in this order, so the earlier id wins when
        // several ids are active.
        slotIds = new short[] { 11, 14, 16, 18, 22, 24, 23, 36 };
        DialogBar.instance = new DialogBar();
    }

    public DialogBar() {
        this.slots = new SkillSlot[DialogBar.slotIds.length];
        this.setWeightAndPriority(50, 12);
        this.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        this.setFallbackListener(new DialogBarListener(this));
        this.container = new ItemGroup();
        this.container.setWeightAndPriority(96, 96);
        this.container.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
        this.container.setLayoutListener(Arrangers.FLOW);
        this.appendComponent(this.container);
        for (int slotIndex = 0; slotIndex < DialogBar.slotIds.length; ++slotIndex) {
            this.slots[slotIndex] = SkillSlot.create();
            this.slots[slotIndex].setBackground(MenuTable.getMenuIcon(DialogBar.slotIds[slotIndex]));
            this.slots[slotIndex].setClickListener(new MenuAction(this.slots[slotIndex], DialogBar.slotIds[slotIndex], null));
            this.slots[slotIndex].setMargin(20, 10, 0, 0);
            this.container.dispatchArrange(this.slots[slotIndex]);
            this.slots[slotIndex].setEnabled(false);
        }
    }

    /**
     * Scans the slots in id order and stops at the first id that SwitchState reports active,
     * giving that slot a kind-1 overlay. It returns whether such a slot was found and never clears
     * the overlays on other slots. ItemBar.refresh uses a true result to mark its own slot 4 as
     * well.
     */
    public final boolean tryUseFirst() {
        boolean bl = false;
        for (int slotIndex = 0; slotIndex < DialogBar.slotIds.length; ++slotIndex) {
            if (SwitchState.shared.isActive(DialogBar.slotIds[slotIndex])) {
                this.slots[slotIndex].setForeground(new CooldownEffect((byte)1));
                bl = true;
                break;
            }
        }
        return bl;
    }
}
