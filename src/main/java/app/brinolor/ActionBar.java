/*
 * Builds a bottom-right bar of six skill slots, laid out with the RIGHT_TO_LEFT arranger, and
 * takes each slot's icon and click action from MenuTable by slot id. Every slot starts disabled,
 * so nothing shows until refresh runs. refresh first sets each slot's visibility from
 * SwitchState.shared.isSwitchOn. It then sets cooldown overlays from isActive, and may call
 * PetBar.instance.tryUseFirst, which marks PetBar's own first active slot as a side effect.
 */
package app.brinolor;

import app.item.SwitchState;
import app.menu.MenuAction;
import app.menu.MenuTable;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;

public final class ActionBar extends RegisteredView {
    /**
     * Menu ids of the slots, where index i matches slots[i]; refresh reaches slots 1 and 3 by
     * index, so ids 84 and 92 must stay at those positions.
     */
    public static final short[] slotIds;
    private SkillSlot[] slots;
    private ItemGroup container;

    static {
        slotIds = new short[] { 83, 84, 4, 92, 2, 1 };
    }

    public ActionBar() {
        this.slots = new SkillSlot[ActionBar.slotIds.length];
        this.setWeightAndPriority(45, 12);
        this.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
        this.setMargin(0, 0, 0, 10);
        this.container = new ItemGroup();
        this.container.fillBoth();
        this.container.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
        this.appendComponent(this.container);
        for (int slotIndex = 0; slotIndex < ActionBar.slotIds.length; ++slotIndex) {
            this.slots[slotIndex] = SkillSlot.create();
            this.slots[slotIndex].setBackground(MenuTable.getMenuIcon(ActionBar.slotIds[slotIndex]));
            this.slots[slotIndex].setClickListener(new MenuAction(this.slots[slotIndex], ActionBar.slotIds[slotIndex], null));
            this.slots[slotIndex].setMargin(0, 0, 15, 0);
            this.container.dispatchArrange(this.slots[slotIndex]);
            this.slots[slotIndex].setEnabled(false);
        }
    }

    public final void refresh() {
        for (int slotIndex = 0; slotIndex < ActionBar.slotIds.length; ++slotIndex) {
            if (SwitchState.shared.isSwitchOn(ActionBar.slotIds[slotIndex])) {
                this.slots[slotIndex].setEnabled(true);
            }
            else {
                this.slots[slotIndex].setEnabled(false);
            }
        }
        // Second pass: an active id gets a top-anchored kind-0 overlay, while any other slot has
        // its overlay cleared before the PetBar checks below.
        for (int slotIndex = 0; slotIndex < ActionBar.slotIds.length; ++slotIndex) {
            final short skillId = ActionBar.slotIds[slotIndex];
            if (SwitchState.shared.isActive(ActionBar.slotIds[slotIndex])) {
                this.slots[slotIndex].setForeground(new CooldownEffect((byte)0));
            }
            else {
                this.slots[slotIndex].setForeground(null);
                // If id 84 (slot 1) is inactive but some PetBar slot is active, slot 1 gets the
                // kind-0 overlay anyway; the tryUseFirst call also marks that PetBar slot.
                if (skillId == 84 && PetBar.instance.tryUseFirst()) {
                    this.slots[1].setForeground(new CooldownEffect((byte)0));
                }
                // Id 92 (slot 3) gets the same PetBar-driven overlay; tryUseFirst may run twice in
                // one refresh, once for each id.
                if (skillId != 92) {
                    continue;
                }
                if (!PetBar.instance.tryUseFirst()) {
                    continue;
                }
                this.slots[3].setForeground(new CooldownEffect((byte)0));
            }
        }
    }
}
