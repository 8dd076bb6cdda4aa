/*
 * Holds the dropdown rows of a mode 2 ChoiceMenu. TopButtonClick sizes and attaches it, and
 * ItemSelectClick detaches it.
 */
package app.ui2;

import android.graphics.Rect;

import ui.layout.Arrangers;
import ui.shape.SolidElement;

final class ItemList extends RegisteredView {
	final ChoiceMenu parentMenu;
	ChoiceMenu menu;

	ItemList(ChoiceMenu parentMenu, ChoiceMenu menu) {
		this.parentMenu = parentMenu;
		this.menu = menu;
		this.setForeground(ChoiceMenu.expandIcon);
		this.setLayoutListener(Arrangers.CENTER_COLUMN);
		this.setInsetAll(10);
		this.setPaddingLeft(this.menu.getWidth());
	}

	final void addRow(ItemGroup row) {
		this.appendComponent(row);
	}

	/**
	 * Takes the menu's content width and sets the height to the sum of the row heights plus 20, so
	 * rows of 30 and 40 give 90; each row's foreground is reset to SolidElement(0).
	 */
	final void layoutRows() {
		Rect bounds = this.menu.getContentBounds();
		this.setPaddingLeft(bounds.right - bounds.left);
		int totalHeight = 0;

		for(Object item : this.parentMenu.items) {
			ItemGroup row = (ItemGroup)item;
			totalHeight += row.getHeight();
			row.setForeground(new SolidElement(0));
		}

		this.setPaddingTop(totalHeight + 20);
	}
}
