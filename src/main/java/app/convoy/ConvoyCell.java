/*
 * One inner tab page of a ConvoyCellGroup: a bordered box holding a flow-arranged scroll panel
 * with horizontal scrolling off. ConvoyListPanel.refreshList clears icon and then adds
 * ConvoyListItem rows to it.
 */
package app.convoy;

import app.ui.overlay.RoundRectBox;
import app.ui2.ItemGroup;
import app.ui2.ScrollPanel;
import ui.layout.Arrangers;

final class ConvoyCell extends ItemGroup {
	ScrollPanel icon;
	final ConvoyListPanel outer;
	
	ConvoyCell(ConvoyListPanel outer) {
		this.outer = outer;
		
		this.setWeightAndPriority(98, 99);
		this.setBackground(new RoundRectBox(0xe3000000, 0xff775d3c));
		this.setInset(2, 2, 2, 2);
		
		this.icon = new ScrollPanel();
		this.icon.disableHorizontal();
		this.icon.fillBoth();
		this.icon.setLayoutListener(Arrangers.FLOW);
		this.dispatchArrange(this.icon);
	}
}
