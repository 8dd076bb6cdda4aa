/*
 * Builds a dialog-skinned row of two slots whose click actions also receive the TooltipManager
 * instance. On refresh it resizes itself to fit only the enabled slots. instance is created in the
 * static initializer behind a private constructor, so there is one PetBar. ActionBar.refresh calls
 * tryUseFirst and uses the result to decide whether to mark its own slots.
 */
package app.brinolor;

import app.item.SwitchState;
import app.menu.MenuAction;
import app.menu.MenuTable;
import app.ui.tooltip.TooltipManager;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import app.ui2.ItemGroup;
import com.valnorex.cmge.R;

public final class PetBar extends ItemGroup {
    public static final short[] slotIds;
    public static PetBar instance;
    private SkillSlot[] slots;
    private ItemGroup container;

    static {
        slotIds = new short[] { 8, 9 };
        PetBar.instance = new PetBar();
    }

    private PetBar() {
        this.slots = new SkillSlot[PetBar.slotIds.length];
        // Starting size only; refresh replaces it.
        this.setPadding(54, 54);
        this.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        this.container = new ItemGroup();
        this.container.fillBoth();
        this.container.setLayoutListener(Arrangers.ROW);
        this.appendComponent(this.container);
        for (int slotIndex = 0; slotIndex < PetBar.slotIds.length; ++slotIndex) {
            this.slots[slotIndex] = SkillSlot.create();
            this.slots[slotIndex].setBackground(MenuTable.getMenuIcon(PetBar.slotIds[slotIndex]));
            this.slots[slotIndex].setClickListener(new MenuAction(this.slots[slotIndex], PetBar.slotIds[slotIndex], TooltipManager.getInstance()));
            this.slots[slotIndex].setMargin(20, 5, 0, 0);
            this.container.dispatchArrange(this.slots[slotIndex]);
        }
    }

    public final void refresh() {
        int visibleCount = 0;
        for (int slotIndex = 0; slotIndex < PetBar.slotIds.length; ++slotIndex) {
            if (SwitchState.shared.isSwitchOn(PetBar.slotIds[slotIndex])) {
                this.slots[slotIndex].setEnabled(true);
                ++visibleCount;
            }
            else {
                this.slots[slotIndex].setEnabled(false);
            }
        }
        // Width grows by 74 per enabled slot plus 15: both slots enabled gives 2*74+15 = 163, and
        // none gives 15. Height is fixed at 64 here, not the 54 set in the constructor.
        this.setPadding(visibleCount * 74 + 15, 64);
    }

    /**
     * Marks the first active slot with a kind-0 overlay and returns true, or returns false when no
     * slot is active; earlier overlays are not cleared here.
     */
    public final boolean tryUseFirst() {
        boolean bl = false;
        for (int slotIndex = 0; slotIndex < PetBar.slotIds.length; ++slotIndex) {
            if (SwitchState.shared.isActive(PetBar.slotIds[slotIndex])) {
                this.slots[slotIndex].setForeground(new CooldownEffect((byte)0));
                bl = true;
                break;
            }
        }
        return bl;
    }
}
