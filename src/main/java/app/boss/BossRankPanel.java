/*
 * Builds a top-right overlay with a cyan title line, a fixed green heading and a five-row table of
 * names beside percentages, then fills that table from an array of ranking tags. The constructor
 * creates every label once, and afterwards only their text changes.
 */
package app.boss;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.GridLayout;
import app.ui2.TextLabel;
import ui.layout.LayoutStrategies;
import app.ui.widget.ComponentContainer;
import app.settings.Tag;

final class BossRankPanel extends ComponentContainer {
	TextLabel titleLabel = null; // 标题
	TextLabel[] nameLabels = null; // 名字
	TextLabel[] valueLabels = null; // 百分比
	
	BossRankPanel() {
		
		this.setLayoutListener(LayoutStrategies.fillLastVertical);
		this.setPadding(190, 180);
		this.setPadding(0, 50);
		this.setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
		
		// 标题标签
		titleLabel = new TextLabel("", 0xFF00FFFF, 16);
		titleLabel.setAlignment(HorizontalAlign.Left, VerticalAlign.Top);
		titleLabel.enableOutline();
		titleLabel.setOutlineColor(0xFF000000);
		this.appendComponent(titleLabel);
		
		TextLabel bossTitle = new TextLabel(GameEngine
				.getInstance().getResourceString(R.string.wxol_boss_14_text), 0xFF00FF00, 16);
		bossTitle.setAlignment(HorizontalAlign.Left, VerticalAlign.Top);
		bossTitle.enableOutline();
		bossTitle.setOutlineColor(0xFF000000);
		this.appendComponent(bossTitle);
		
		// 名字和数值的标签
		GridLayout grid = new GridLayout(5, 2);
		grid.fillWidth();
		// Name and value labels are dispatched in pairs into the five-by-two grid, so row i shows
		// nameLabels[i] beside valueLabels[i].
		nameLabels = new TextLabel[5];
		valueLabels = new TextLabel[5];
		for (int i = 0; i < 5; i++) {
			nameLabels[i] = new TextLabel("", 0xFFFFFFFF,16);
			
			nameLabels[i].enableOutline();
			nameLabels[i].setOutlineColor(0xFF000000);
			grid.dispatchArrange(nameLabels[i]);
			
			valueLabels[i] = new TextLabel("", 0xFFFFFFFF, 16);
			valueLabels[i].enableOutline();
			valueLabels[i].setOutlineColor(0xFF000000);
			grid.dispatchArrange(valueLabels[i]);
		}
		this.appendComponent(grid);
	}
	
	final void setRankings(final Tag[] rankings) {
		// A null array leaves every label with its previous text.
		if (rankings == null) {
			return;
		}
		
		// Only the first rankings.length rows are written: with a shorter array the remaining rows
		// keep their old text, and a null entry blanks its row.
		for (int i = 0, length = rankings.length; i < length; ++i) {
			if (rankings[i] != null) {
				nameLabels[i].setText(rankings[i].getText());
				
				// Dividing by 100.0f keeps the fraction, so a priority of 1234 shows as 12.34%.
				float percent = rankings[i].getPriority() / 100.0f;
				valueLabels[i].setText(percent + "%");
			} else {
				nameLabels[i].setText("");
				valueLabels[i].setText("");
			}
		}
	}
}
