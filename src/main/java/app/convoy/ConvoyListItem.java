/*
 * One clickable row in the convoy list: an avatar and member count on the left and three text
 * lines on the right. ConvoyListPanel.refreshList creates it, then sets convoy, the avatar
 * background and every label's text. On a tap, ConvoyListItemTapHandler uses convoy and topRow's
 * bounds to place the info panel.
 */
package app.convoy;

import app.ui.overlay.RoundRectBox;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout2.VerticalAlign;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import app.ui.widget.Container;
import app.store.Record;

final class ConvoyListItem extends ItemGroup {
	/**
	 * Assigned by refreshList right after construction. Until then it is null, and the tap handler
	 * passes it on as it is.
	 */
	Record convoy;
	
	final ConvoyListPanel outer;
	
	ItemGroup topRow, infoColumn;
	TextLabel countLabel, levelLabel, timeLabel, playerLabel;
	Container avatar;
	
	ConvoyListItem(ConvoyListPanel outer) {
		super();
		this.outer = outer;
		
		this.setWeightAndPriority(33, 33);
		this.setLayoutListener(Arrangers.ROW);
		this.setBackground(new RoundRectBox(0, 0xff775d3c));
		this.setMargin(3, 3, 0,  0);
		this.setInsetAll(3);
		// The tap handler reads both this row and the panel, so the row must be passed in here,
		// before any field is filled.
		this.setClickListener(new ConvoyListItemTapHandler(this, outer));
		
		this.topRow = new ItemGroup();
		this.topRow.fillHeight();
		this.topRow.setPaddingLeft(80);
		this.dispatchArrange(this.topRow);
		
		this.avatar = new Container();
		this.avatar.setPadding(80, 65);
		this.avatar.setMargin(2, 2, 0, 0);
		this.topRow.dispatchArrange(this.avatar);
		
		// Placeholder count of 0/2. refreshList replaces it with the record's priority value over
		// 2, for example priority 1 gives "1/2".
		this.countLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_players_2_text) + "0/2", 0xff00ff00, 18);
		this.countLabel.setVerticalAlign(VerticalAlign.Bottom);
		this.countLabel.setFixedSize();
		this.topRow.dispatchArrange(this.countLabel);
		
		this.infoColumn = new ItemGroup();
		this.infoColumn.fillHeight();
		this.infoColumn.setLayoutListener(Arrangers.CENTER_COLUMN);
		this.infoColumn.setMargin(2, 0, 0, 0);
		this.infoColumn.setPaddingTop(75);
		this.dispatchArrange(this.infoColumn);
		
		// The three info labels start empty; refreshList fills them with name and weight, summary,
		// and comment.
		this.levelLabel = new TextLabel("", 0xffffffff, 18);
		this.levelLabel.setFixedSize();
		this.infoColumn.dispatchArrange(this.levelLabel);
		
		this.timeLabel = new TextLabel("", 0xffffffff, 18);
		this.timeLabel.setFixedSize();
		this.infoColumn.dispatchArrange(this.timeLabel);
		
		this.playerLabel = new TextLabel("", 0xffffffff, 18);
		this.playerLabel.setFixedSize();
		this.infoColumn.dispatchArrange(this.playerLabel);
	}
}
