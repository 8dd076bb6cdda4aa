/*
 * One row in the reward list: a right-aligned action button, a left icon and a description at 80%
 * width. RewardPanel.onFrame sets the row's index, state and description and toggles the button.
 * Pressing the button sends a request carrying index through RewardItemClickListener.
 */
package app.reward.cardid;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.ui.widget.Container;
import app.bitmap.BitmapLoader;
import app.ui2.ItemGroup;
import app.ui2.RichTextLabel;
import app.ui2.StyledShape;
import app.net.listener.PacketHandler;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import ui.shape.BorderElement;

final class RewardItem extends ItemGroup {

	/**
	 * index is the row's position in the latest reward data and is sent on click; state is the
	 * code that chose the row's colour and button state.
	 */
	byte index;
	byte state;
	RichTextLabel descLabel;
	StyledShape actionButton;

	final PacketHandler actionListener = new RewardItemClickListener(this);

	RewardItem() {
		fillWidth();
		setInsetXY(15, 3);
		setBackground(new BorderElement(0xFF775D3C, 1, 8));

		actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_5), (byte) 0);
		actionButton.setPadding(80, 32);
		actionButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
		actionButton.setClickListener(actionListener);
		dispatchArrange(actionButton);

		// The row height is derived from the button, three times its height as read right after
		// its size was set.
		setPaddingTop(actionButton.getHeight() * 3);

		Container iconView = new Container();
		iconView.setPadding(39, 40);
		iconView.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
		iconView.setBackground(new BitmapElement(BitmapLoader.getUiImage(0xAE)));
		dispatchArrange(iconView);

		descLabel = new RichTextLabel("", 0xFFFFFFFF, 18);
		descLabel.setMargin(50, 0, 0, 0);
		descLabel.setLineSpacing(10);
		descLabel.setVerticalAlign(VerticalAlign.Center);
		descLabel.setWidthPercent(80);
		descLabel.setFixedHeight();
		dispatchArrange(descLabel);
	}
}
