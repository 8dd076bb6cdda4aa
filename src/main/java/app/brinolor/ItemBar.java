/*
 * Builds a flowed bar of eight item slots and, on refresh, sets each slot's visibility, cooldown
 * overlay and count badge from shared game state. refresh runs three passes in order: visibility
 * from isSwitchOn, overlays from isActive, then labels for four ids. Slot 4 (id 15) also mirrors
 * DialogBar: when it is inactive but any DialogBar slot is active, it gets the same kind-1
 * overlay. Unlike DialogBar, this class has no static instance; BarManager creates and holds one.
 */
package app.brinolor;

import app.item.SwitchState;
import app.menu.MenuAction;
import app.menu.MenuTable;
import ui.layout.Arrangers;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.player.PlayerState;
import app.player.PlayerState2;

public final class ItemBar extends RegisteredView {
    public static final short[] slotIds;
    private SkillSlot[] slots;
    private ItemGroup container;

    static {
        // Order matters: refresh reaches slot 4 by index and assumes that id 15 sits there.
        slotIds = new short[] { 87, 19, 10, 12, 15, 88, 96, 17 };
    }

    public ItemBar() {
        this.slots = new SkillSlot[ItemBar.slotIds.length];
        this.setWeightAndPriority(45, 25);
        this.setMargin(215, 0, 0, 0);
        this.container = new ItemGroup();
        this.container.fillBoth();
        this.container.setLayoutListener(Arrangers.FLOW);
        this.appendComponent(this.container);
        for (int slotIndex = 0; slotIndex < ItemBar.slotIds.length; ++slotIndex) {
            this.slots[slotIndex] = SkillSlot.create();
            this.slots[slotIndex].setBackground(MenuTable.getMenuIcon(ItemBar.slotIds[slotIndex]));
            this.slots[slotIndex].setClickListener(new MenuAction(this.slots[slotIndex], ItemBar.slotIds[slotIndex], null));
            this.slots[slotIndex].setMargin(10, 6, 0, 0);
            this.container.dispatchArrange(this.slots[slotIndex]);
            this.slots[slotIndex].setEnabled(false);
        }
    }

    public final void refresh() {
        for (int slotIndex = 0; slotIndex < ItemBar.slotIds.length; ++slotIndex) {
            if (SwitchState.shared.isSwitchOn(ItemBar.slotIds[slotIndex])) {
                this.slots[slotIndex].setEnabled(true);
            }
            else {
                this.slots[slotIndex].setEnabled(false);
            }
        }
        // An inactive slot always has its overlay cleared first, so the mirrored DialogBar overlay
        // is the only one left on slot 4 when DialogBar reports a hit.
        for (int slotIndex = 0; slotIndex < ItemBar.slotIds.length; ++slotIndex) {
            final short skillId = ItemBar.slotIds[slotIndex];
            if (SwitchState.shared.isActive(ItemBar.slotIds[slotIndex])) {
                this.slots[slotIndex].setForeground(new CooldownEffect((byte)1));
            }
            else {
                this.slots[slotIndex].setForeground(null);
                if (skillId != 15) {
                    continue;
                }
                // tryUseFirst also marks DialogBar's own first active slot as a side effect.
                if (!DialogBar.instance.tryUseFirst()) {
                    continue;
                }
                this.slots[4].setForeground(new CooldownEffect((byte)1));
            }
        }
        // Badge pass. Ids 88, 10 and 19 show their counter only when it is above zero: a count of
        // 3 shows "3", while 0 or a negative value hides the badge and sets its text to a blank.
        // Id 12 shows the player's mode whenever a player exists, even when that mode is 0.
        for (int slotIndex = 0; slotIndex < ItemBar.slotIds.length; ++slotIndex) {
            final short slotId = ItemBar.slotIds[slotIndex];
            if (slotId == 88) {
                short value = PlayerState.INSTANCE.getState();
                if (value > 0) {
                    this.slots[slotIndex].setLabel(true, "" + value);
                }
                else {
                    this.slots[slotIndex].setLabel(false, " ");
                }
            }
            if (slotId == 10) {
                int value = SwitchState.shared.counters.getCount();
                if (value > 0) {
                    this.slots[slotIndex].setLabel(true, "" + value);
                }
                else {
                    this.slots[slotIndex].setLabel(false, " ");
                }
            }
            if (slotId == 19) {
                short value = SwitchState.shared.counters.getMode();
                if (value > 0) {
                    this.slots[slotIndex].setLabel(true, "" + value);
                }
                else {
                    this.slots[slotIndex].setLabel(false, " ");
                }
            }
            if (slotId != 12) {
                continue;
            }
            // With no current player the badge is hidden.
            if (PlayerState2.instance.getPlayer() != null) {
                byte status = PlayerState2.instance.getPlayer().getMode();
                this.slots[slotIndex].setLabel(true, "" + status);
            }
            else {
                this.slots[slotIndex].setLabel(false, " ");
            }
        }
    }
}
