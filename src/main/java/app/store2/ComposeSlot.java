/*
 * One of ComposePanel's six material cells: a focusable grid tile with a count label in its
 * bottom-right corner.
 */
package app.store2;

import app.bundle2.ItemHeader;
import app.model.Item;
import app.ui.draw.ImageView2;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/// 合成槽
final class ComposeSlot extends ItemGroup {

	final ComposePanel panel;
	
	ComposeSlot(ComposePanel panel) {
		this.panel = panel;
		setPadding(50, 50);
		setMargin(15, 5, 0, 0);
		setForeground(ImageView2.create(R.drawable.item_grid, R.drawable.item_grid_select));
		makeFocusable();

		countLabel = new TextLabel();
		countLabel.setTextSize(16);
		countLabel.setTextColor(0xffffffff);
		countLabel.enableOutline();
		countLabel.setOutlineColor(0xff000000);
		countLabel.setFixedSize();
		countLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		countLabel.setMargin(0, 0, 3, 3);
		dispatchArrange(countLabel);
	}

	// 数量标签
	TextLabel countLabel;

	/**
	 * ComposePanel.onFrame fills item, requiredCount and requirement. countLabel then shows
	 * have/need, such as 3/2, in green when the need is met.
	 */
	Item item;
	byte requiredCount;
	ItemHeader requirement;
}
