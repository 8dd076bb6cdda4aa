/*
 * Builds the inner tab view for one convoy type. It has one tab per ConvoyListPanel.sizeLabels
 * entry, and each tab pairs a centered caption on a bitmap background with a new ConvoyCell.
 * refreshList reaches those cells through list.getBody(index), so tab order must match the size
 * buckets.
 */
package app.convoy;

import app.bitmap.BitmapLoader;
import app.ui.overlay.RoundRectBox;
import ui.layout2.HorizontalAlign;
import ui.shape.BitmapElement;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import app.ui2.TabView;

final class ConvoyCellGroup extends ItemGroup {
	TabView list;
	ConvoyCell[] cells;
	
	final ConvoyListPanel outer;
	
	ConvoyCellGroup(ConvoyListPanel outer) {
		// Sized by sizeLabels, so cells[i] is the body of tab i; refreshList clamps its bucket
		// index to 0..4 to fit these five.
		this.cells = new ConvoyCell[ConvoyListPanel.sizeLabels.length];
		
		this.outer = outer;
		this.setWeightAndPriority(98, 99);
		this.setBackground(new RoundRectBox(0xe3000000, 0xff775d3c));
		
		this.list = new TabView();
		this.list.fillBoth();
		this.list.setPosition((byte) 0);
		this.list.setTabSize(36);
		this.dispatchArrange(this.list);

		for(int i=0;i<ConvoyListPanel.sizeLabels.length;i++) {
			TextLabel label = new TextLabel(ConvoyListPanel.sizeLabels[i], 0xffffffff, 18);
			label.fillHeight();
			label.setTextStyle(HorizontalAlign.Center);
			BitmapElement background = new BitmapElement(BitmapLoader.getUiImage(172), BitmapLoader.getUiImage(169));
			background.setTileMode((byte) 0);
			label.setBackground(background);
			label.setPaddingLeft(100);
			
			this.cells[i] = new ConvoyCell(outer);
			
			this.list.addTab(label,  this.cells[i]);
		}
	}
}
