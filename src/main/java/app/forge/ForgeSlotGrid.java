/*
 * Lays out six ForgeItemSlot rows, all tied to the same ForgePanel, in a flow container with a
 * dialog-skin background. Rows are only created here; each is filled later through its own
 * setItem.
 */
package app.forge;

import com.valnorex.cmge.R;

import app.data.CharacterStats;
import app.ui.draw.ImageView2;
import ui.layout.Arrangers;
import app.ui2.ItemGroup;

final class ForgeSlotGrid extends ItemGroup {
	ForgeItemSlot[] slots;
	ItemGroup container;
	CharacterStats recipe;
	final ForgePanel owner;

	public ForgeSlotGrid(ForgePanel owner) {
		super();
		this.slots = new ForgeItemSlot[6];
		this.container = new ItemGroup();
		this.owner = owner;
		// The rows' focus root: a tapped row is the one ForgeSelectListener and
		// ForgeConfirmListener read back through getFocused.
		this.container.makeFocusRoot();
		this.container.setPaddingLeft(50);
		this.container.fillBoth();
		this.container.setLayoutListener(Arrangers.FLOW);
		this.container.setBackground(ImageView2
				.create(R.drawable.npcdialog_skin));
		this.container.requestLayout();
		this.appendComponent(this.container);
		// The row count follows slots.length, which the constructor fixes at six.
		for (int i = 0; i < this.slots.length; ++i) {
			(this.slots[i] = new ForgeItemSlot(owner)).setMargin(10, 10, 0, 0);
			this.container.dispatchArrange(this.slots[i]);
		}
	}
}
