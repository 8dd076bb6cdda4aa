/*
 * Builds a dialog-skinned row of six slots whose click actions receive the TooltipManager
 * instance. On refresh it shows only the slots SwitchState has switched on and sizes the row to
 * fit them. The single instance is created in the static initializer behind a private constructor.
 * The layout and sizing match PetBar, but this class sets no cooldown overlays.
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

public final class RoleBar extends ItemGroup {
    public static final short[] slotIds;
    public static RoleBar instance;
    private SkillSlot[] slots;
    private ItemGroup container;

    static {
        slotIds = new short[] { 3, 5, 6, 20, 97, 98 };
        RoleBar.instance = new RoleBar();
    }

    private RoleBar() {
        this.slots = new SkillSlot[RoleBar.slotIds.length];
        this.setPadding(54, 54);
        this.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
        this.container = new ItemGroup();
        this.container.fillBoth();
        this.container.setLayoutListener(Arrangers.ROW);
        this.appendComponent(this.container);
        for (int slotIndex = 0; slotIndex < RoleBar.slotIds.length; ++slotIndex) {
            this.slots[slotIndex] = SkillSlot.create();
            this.slots[slotIndex].setBackground(MenuTable.getMenuIcon(RoleBar.slotIds[slotIndex]));
            this.slots[slotIndex].setClickListener(new MenuAction(this.slots[slotIndex], RoleBar.slotIds[slotIndex], TooltipManager.getInstance()));
            this.slots[slotIndex].setMargin(20, 5, 0, 0);
            this.container.dispatchArrange(this.slots[slotIndex]);
        }
    }

    public final void refresh() {
        int visibleCount = 0;
        for (int slotIndex = 0; slotIndex < RoleBar.slotIds.length; ++slotIndex) {
            if (SwitchState.shared.isSwitchOn(RoleBar.slotIds[slotIndex])) {
                this.slots[slotIndex].setEnabled(true);
                ++visibleCount;
            }
            else {
                this.slots[slotIndex].setEnabled(false);
            }
        }
        // Width is 74 per enabled slot plus 15, so six enabled slots give 6*74+15 = 459 and three
        // give 237; height stays at 64.
        this.setPadding(visibleCount * 74 + 15, 64);
    }
}
