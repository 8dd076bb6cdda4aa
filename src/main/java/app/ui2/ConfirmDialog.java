/*
 * Dialog view with a rich-text message above a right-to-left bar of buttons, centred on the top
 * screen level. Each addButton call puts a label in the bar and its listener in buttons; a click
 * records that button's index and detaches the dialog, and onDetached then runs the listener at
 * that index.
 */
package app.ui2;

import android.graphics.Color;

import app.net.listener.PacketHandler;
import java.util.LinkedList;
import java.util.List;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class ConfirmDialog extends RegisteredView {

	RichTextLabel messageView = null;
	ItemGroup buttonBar = null;
	/**
	 * Listeners in addButton order, entries may be null; onDetached looks them up by the clicked
	 * button's index in buttonBar, so both orders must match.
	 */
	List buttons = null;

	byte clickedIndex;

	ConfirmDialog() {
		this((byte) 0);
	}

	ConfirmDialog(byte flag) {
		setLayoutListener(LayoutStrategies.fillLastVertical);
		setInsetAll(10);
		// A nonzero paddingLeft is the width in Container.getWidth, so the dialog is 320 px wide;
		// height 0 leaves the height to getHeight below.
		setPadding(320, 0);
		enableRefresh();
		setForeground(Dialogs.frameSkin);
		setPosition(ScreenLevel.top);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		buttons = new LinkedList();
		buttonBar = new ItemGroup();
		buttonBar.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
		buttonBar.fillWidth();
		buttonBar.setPaddingTop(35);
		buttonBar.setVerticalAlign(VerticalAlign.Bottom);
		appendComponent(buttonBar);
		messageView = new RichTextLabel("", Color.WHITE, 18);
		messageView.setPaddingLeft(300);
		messageView.setVerticalAlign(VerticalAlign.Top);
		appendComponent(messageView);
	}

	final void addButton(String text, final PacketHandler listener) {
		final TextLabel button = new TextLabel(text, Color.WHITE, 18);
		button.setFixedWidth();
		button.setPaddingTop(32);
		button.setForeground(Dialogs.buttonSkin);
		button.setTouchable(true);
		button.setMargin(20, 0, 0, 0);
		button.setInsetXY(10, 3);
		buttonBar.dispatchArrange(button);
		button.setClickListener(new ButtonClickListener(this, button));
		buttons.add(listener);
	}

	@Override
	public final void onDetached() {
		// Defaults to 0, so a dialog closed without a click runs the first button's listener.
		PacketHandler notifier = (PacketHandler) buttons.get(clickedIndex);
		if (notifier != null) {
			notifier.handlePacket(null);
		}
	}

	@Override
	public final int getHeight() {
		// Without an explicit height the dialog measures the message height plus the button bar's
		// 35 and 20 more, at least 120: a 40 px message gives 95, raised to 120.
		int height = super.getHeight();
		if (height == 0) {
			height = messageView.getHeight() + 35 + 20;
		}
		return height >= 120 ? height : 120;
	}

}
