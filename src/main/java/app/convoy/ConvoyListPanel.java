/*
 * Window that lists current convoys in two levels of tabs: an outer tab per convoy type, captioned
 * from ConvoySelectPanel.sizeNames, and inside each an inner tab per size bucket. refreshList
 * rebuilds the content from ConvoyView.instance.convoys. It first clears every cell, then adds one
 * ConvoyListItem per entry to the cell chosen by the record's code and weight.
 */
package app.convoy;

import app.bitmap.BitmapLoader;
import app.ui.ThemeWindow;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import app.ui2.ScreenLevel;
import app.ui2.TextLabel;
import app.ui2.TabView;
import app.store.Record;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConvoyListPanel extends ThemeWindow {
	/**
	 * Inner tab captions, each a bucket base number plus a resource suffix. Their count fixes how
	 * many ConvoyCell pages each group holds.
	 */
	public static final String[] sizeLabels = new String[] { "20" + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text), "50" + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text),
			"80" + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text), "110" + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text), "140" + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text) };
	/**
	 * Caption color per outer tab, in the same order as ConvoySelectPanel.sizeNames; both arrays
	 * have five entries.
	 */
	public static final int[] colors = new int[] { 0xFFFFFFFF, 0xFF22AC38, 0xFF00AEEF, 0xFFFF00FF, 0xFFFFF200 };

	private ConvoyCellGroup[] cellGroups;
	private TabView cellList;
	
	/**
	 * Built at class load, together with sizeLabels, so GameEngine and its resource strings must
	 * be ready by then.
	 */
	static ConvoyListPanel instance = new ConvoyListPanel();
	
	private ConvoyListPanel() {
		this.cellGroups = new ConvoyCellGroup[ConvoySelectPanel.sizeNames.length];
		
		this.setPosition(ScreenLevel.top);
		this.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		this.setWeightAndPriority(80, 90);
		this.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_players_1_text));
		
		this.cellList = new TabView();
		this.cellList.fillBoth();
		this.cellList.setPosition((byte) 0);
		this.cellList.setTabSize(36);
		this.dispatchArrange(cellList);
		
		for(int i=0;i<ConvoySelectPanel.sizeNames.length;i++) {
			TextLabel label = new TextLabel(ConvoySelectPanel.sizeNames[i], colors[i], 18);
			label.fillHeight();
			label.setTextStyle(HorizontalAlign.Center);
			
			BitmapElement background = new BitmapElement(BitmapLoader.getUiImage(172), BitmapLoader.getUiImage(169));
			background.setTileMode((byte) 0);
			
			label.setBackground(background);
			label.setPaddingLeft(110);
			
			this.cellGroups[i] = new ConvoyCellGroup(this);
					
			this.cellList.addTab(label, this.cellGroups[i]);
		}
	}
	
	final void refreshList() {
		for(int i=0;i<this.cellGroups.length;i++) {
			for(int j=0;j<this.cellGroups[i].list.getTabCount();j++) {
				((ConvoyCell)this.cellGroups[i].list.getBody(j)).icon.removeAllChildren();
			}
		}
		
		if(ConvoyView.instance.convoys.size() > 0) {
			// The cast requires a CopyOnWriteArrayList; iterating it walks a snapshot, so changes
			// to the list during the rebuild don't throw.
			for(ConvoyEntry item:(CopyOnWriteArrayList<ConvoyEntry>) ConvoyView.instance.convoys) {
				Record convoy = item.data;
				
				// pick the size tab (20, 50, 80, 110, 140) the weight falls into
				int target = (convoy.getWeight() - 20)  / 30;
				// Worked example: weight 75 gives (75-20)/30 = 1, the 50 tab. Weight 10 gives
				// -10/30 = 0 by truncation. Weight 200 gives 6, clamped to 4.
				if(target < 0) target = 0;
				else if(target > 4) target = 4;
				
				// The record's code selects the outer tab directly, so it must lie in 0..4 or the
				// array access throws.
				ConvoyCell cell = (ConvoyCell) this.cellGroups[convoy.getCode()].list.getBody(target);
				
				ConvoyListItem cityItem;
				
				cityItem = new ConvoyListItem(this);
				cityItem.convoy = convoy;
				
				// Avatar image index is 301 plus the code, the same images ConvoySelectPanel shows
				// on its slots.
				BitmapElement imageElement = new BitmapElement(BitmapLoader.getUiImage(convoy.getCode() + 301));
				imageElement.setTileMode((byte) 0);
				cityItem.avatar.setBackground(imageElement);
				
				cityItem.levelLabel.setText(convoy.getName() + " " + (int) convoy.getWeight() + GameEngine.getInstance().getResourceString(R.string.wxol_forge_12_text));
				cityItem.timeLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_players_3_text) + convoy.getSummary());
				cityItem.playerLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_players_4_text) + convoy.getComment());
				cityItem.countLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_players_2_text) + (int) convoy.getPriority() + "/2");
				
				cell.icon.dispatch(cityItem);
			}
		}
		
	}
}
