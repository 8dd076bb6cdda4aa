/*
 * Top-level popup with a rich-text message, a footer holding a yellow countdown and auto-close
 * text, and a right-aligned bar with one button. show sets a 60-second countdown, sizes the popup
 * to its content and stores the handler as callback. The PopupTick foreground calls that callback
 * once when the countdown runs out, so the button click and the timeout run the same handler.
 */
package com.game.ui;

import android.graphics.Color;
import com.valnorex.cmge.R;
import com.game.app.GameEngine;
import app.net.listener.PacketHandler;
import app.ui.draw.ImageView2;
import app.ui2.CountdownView;
import app.ui2.ItemGroup;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class CountdownPopup extends RegisteredView
{

	public CountdownPopup()
	{
		setPosition(ScreenLevel.top);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setWidthPercent(45);
		// Starting height of 220; show only overrides it when the content needs more than 180.
		setPaddingTop(220);
		// The foreground draws nothing; it is there to poll the countdown on every frame.
		setForeground(new PopupTick(this));
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		buttonBar = new ItemGroup();
		buttonBar.setWeightAndPriority(100, 36);
		buttonBar.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
		buttonBar.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
		buttonBar.setMargin(0, 0, 10, 10);
		appendComponent(buttonBar);
		contentPanel = new ItemGroup();
		contentPanel.fillWidth();
		contentPanel.setPaddingTop(114);
		contentPanel.setLayoutListener(Arrangers.CENTER_COLUMN);
		appendComponent(contentPanel);
		contentPanel.setInsetAll(10);
		messageLabel = new RichTextLabel("", -1, 20);
		messageLabel.setWidthPercent(99);
		messageLabel.setHorizontalAlign(HorizontalAlign.Center);
		messageLabel.setFixedHeight();
		contentPanel.dispatchArrange(messageLabel);
		footerPanel = new ItemGroup();
		footerPanel.setWidthPercent(80);
		footerPanel.setPaddingTop(36);
		footerPanel.setVerticalAlign(VerticalAlign.Bottom);
		footerPanel.setMargin(25, 0, 10, 10);
		footerPanel.setLayoutListener(Arrangers.ROW);
		appendComponent(footerPanel);
		countdown = new CountdownView();
		countdown.setTextColor(Color.YELLOW);
		countdown.enableOutline();
		countdown.setVerticalAlign(VerticalAlign.Center);
		countdown.setTextSize(20);
		footerPanel.dispatchArrange(countdown);
		autoCloseLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_autoclose_after), -1, 20);
		autoCloseLabel.setVerticalAlign(VerticalAlign.Center);
		autoCloseLabel.enableOutline();
		footerPanel.dispatchArrange(autoCloseLabel);
	}

	public final void show(String message, String autoCloseText, StyledShape styledbutton, PacketHandler packethandler)
	{
		countdown.setDuration(60000L);
		int countdownWidth = countdown.getWidth();
		// Indents the countdown by a quarter of its width less 2; a width of 80 gives 18.
		countdown.setPaddingLeft(countdownWidth / 4 - 2);
		messageLabel.setRichText(message);
		// Content height is the message height plus the footer plus 20; the total adds the buttons
		// plus 60. Over 180, the popup height is set to that total; otherwise the height is left as it was.
		int contentHeight = messageLabel.getHeight() + footerPanel.getHeight() + 20;
		contentPanel.setPaddingTop(contentHeight);
		int popupHeight = contentHeight + buttonBar.getHeight() + 60;
		// For example, a 100-high message and a 40-high footer give 160, and 36-high buttons make
		// 256, which is set. A total of 180 or less keeps the previous height, so a short message
		// after a long one keeps the taller popup.
		if (popupHeight > 180)
		{
			setPaddingTop(popupHeight);
		}
		autoCloseLabel.setText(autoCloseText);
		// Clearing first keeps exactly one button in the bar across repeated shows.
		buttonBar.removeAllChildren();
		buttonBar.dispatchArrange(styledbutton);
		styledbutton.setClickListener(packethandler);
		// PopupTick clears callback after firing; a click leaves it set.
		callback = packethandler;
	}

	private RichTextLabel messageLabel;
	CountdownView countdown;
	private TextLabel autoCloseLabel;
	private ItemGroup contentPanel;
	private ItemGroup buttonBar;
	private ItemGroup footerPanel;
	PacketHandler callback;
}
