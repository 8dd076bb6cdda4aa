/*
 * Card-style item group that shows one unit: a portrait area, a name label and a score label
 * stacked inside a rounded box at 28 percent width and full height. The constructor builds empty
 * widgets with a placeholder score of 10 plus a resource suffix. bindUnit fills or clears them
 * from a CharacterStats value and enables the panel only while a unit is bound.
 */
package app.talvatro;

import app.bitmap.BitmapLoader;
import app.data.CharacterStats;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import ui.layout2.Element2;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

import com.game.app.GameEngine;

import com.valnorex.cmge.R;

final class TalvatroPanel extends ItemGroup {
	final TalvatroScreen screen;
	CharacterStats unit;
	Container portrait;
	TextLabel nameLabel;
	TextLabel scoreLabel;

    public TalvatroPanel(TalvatroScreen screen) {
        super();
		this.screen = screen;
        setHeightPercent(100);
        setVerticalAlign(VerticalAlign.Center);
        setMargin(4, 0, 0, 0);
        setBackground(new RoundRectBox(2130706432, -8954564));
        setWidthPercent(28);
        portrait = new Container();
        portrait.setVerticalAlign(VerticalAlign.Center);
        portrait.setPadding(50, 50);
        portrait.setMargin(5, 0, 0, 0);
        dispatchArrange(portrait);
        nameLabel = new TextLabel(" ", -256, 18);
        nameLabel.setFixedSize();
        nameLabel.enableOutline();
        nameLabel.setOutlineColor(-16777216);
        nameLabel.setMargin(60, 5, 0, 0);
        dispatchArrange(nameLabel);
        scoreLabel = new TextLabel("10" + GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_24_text), -65281, 18);
        scoreLabel.setFixedSize();
        scoreLabel.enableOutline();
        scoreLabel.setOutlineColor(-16777216);
        // The name label is sized before this line, so its height plus 10 can set the score
        // label's second margin value.
        scoreLabel.setMargin(60, nameLabel.getHeight() + 10, 0, 0);
        dispatchArrange(scoreLabel);
    }

    final void bindUnit(CharacterStats unit) {
        this.unit = unit;
        if (this.unit == null) {
            portrait.setForeground((Element2)null);
            nameLabel.setText("");
            scoreLabel.setText("");
            setEnabled(false);
        } else {
            // The portrait image is chosen by the unit's rank; power is cast to int before the
            // suffix is appended.
            portrait.setForeground(new BitmapElement(BitmapLoader.getTitleImage(unit.getRank())));
            nameLabel.setText(unit.getLabel());
            scoreLabel.setText((int) unit.getPower() + GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_24_text));
            setEnabled(true);
        }
    }
}
