/*
 * Header block for the pay screen, stacked with the fillLastVertical arranger. The top row holds a
 * centred title and a close button wired to PayCloseClick. Below it sit a status label that starts
 * empty and a fixed-size spacer. All content is built in the constructor, and the status label and
 * spacer are kept in package fields.
 */
package app.pay;

import com.valnorex.cmge.R;

import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;

public final class PayHeader extends ItemGroup {
	RichTextLabel statusLabel;
	TextLabel titleLabel;
	MainScreen bottomSpacer;


	PayHeader() {
		setWeightAndPriority(96, 98);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setLayoutListener(LayoutStrategies.fillLastVertical);
		
		// Top row that carries the title on the left side and the close button on the right.
		ItemGroup row = new ItemGroup();
		row.setWeightAndPriority(100, 10);
		dispatchArrange(row);

		// Title text from resources, with an outline colour set below and a fixed size.
		titleLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_pay_6_text), -1721474, 24);
		titleLabel.setHorizontalAlign(HorizontalAlign.Center);
		titleLabel.enableOutline();
		titleLabel.setOutlineColor(-11648465);
		titleLabel.setFixedSize();
		titleLabel.setMargin(0, 10, 0, 0);

		row.dispatchArrange(titleLabel);

		StyledShape closeButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_pay_7_text));
		closeButton.setPadding(100, 36);
		// Right alignment puts the close button at the far end of the row from the centred title.
		closeButton.setHorizontalAlign(HorizontalAlign.Right);
		closeButton.setMargin(0, 10, 10, 0);
		closeButton.setClickListener(new PayCloseClick(this));

		row.dispatchArrange(closeButton);

		// Starts with empty text; nothing in this class sets it afterwards.
		statusLabel = new RichTextLabel("", -16711936, 18);
		statusLabel.setWidthPercent(96);
		statusLabel.setPaddingTop(55);
		statusLabel.setHorizontalAlign(HorizontalAlign.Center);

		dispatchArrange(statusLabel);
		// A fixed-size spacer at 96 percent width, matching the status label above it.
		bottomSpacer = new MainScreen();
		bottomSpacer.setWidthPercent(96);
		bottomSpacer.setFixedSize();
		bottomSpacer.setMargin(0, 0, 0, 10);
		dispatchArrange(bottomSpacer);
	}
}
