/*
 * Builds top-level dialogs that show rich text above a right-to-left button bar, and every factory
 * makes a new instance. createFromRecord takes its button labels from a record and, when the
 * record's count is positive, wires each button to a ChoiceListener. showShortRecord,
 * showByteRecord and showText give one close button. createTextDialog builds an empty bar that
 * callers fill with addButton.
 */
package com.game.ui;

import com.valnorex.cmge.R;
import com.game.app.GameEngine;
import app.net.listener.PacketHandler;
import app.save.FlaggedRecord;
import app.save.NamedByteRecord;
import app.save.NamedShortRecord;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.ItemGroup;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class MessageDialog extends RegisteredView
{

	private MessageDialog()
	{
		closeListener = new ButtonCloseListener(this);
		setPosition(ScreenLevel.top);
	}

	public static final MessageDialog createFromRecord(FlaggedRecord dialogdata)
	{
		MessageDialog messagedialog = new MessageDialog();
		messagedialog.enableRefresh();
		messagedialog.setup(dialogdata.getLabel(), dialogdata.getItems());
		// With a zero count no click listener is set here on any button.
		if (dialogdata.getCount() > 0)
		{
			for (byte index = 0; index < messagedialog.buttons.length; index++)
			{
				messagedialog.buttons[index].setClickListener(new ChoiceListener(index, dialogdata, messagedialog));
			}

		}
		messagedialog.attachWithRefresh();
		// After attaching, the height is reset to the text height plus 60, replacing the value
		// setup chose.
		messagedialog.setPaddingTop(messagedialog.textLabel.getHeight() + 30 + 30);
		return messagedialog;
	}

	public static final void showShortRecord(NamedShortRecord namedshortrecord)
	{
		MessageDialog messagedialog = new MessageDialog();
		messagedialog.enableRefresh();
		messagedialog.setup(namedshortrecord.getText(), new String[] {
			GameEngine.getInstance().getResourceString(R.string.wxol_button_text_4)
		});
		// The shared closeListener simply detaches this dialog.
		messagedialog.buttons[0].setClickListener(messagedialog.closeListener);
		messagedialog.attach();
	}

	public static final void showByteRecord(NamedByteRecord namedbyterecord)
	{
		MessageDialog messagedialog = new MessageDialog();
		messagedialog.enableRefresh();
		messagedialog.setup(namedbyterecord.getText(), new String[] {
			GameEngine.getInstance().getResourceString(R.string.wxol_button_text_4)
		});
		messagedialog.buttons[0].setClickListener(messagedialog.closeListener);
		messagedialog.attach();
	}

	/**
	 * Wraps plain text in a short record so it takes the one-button path.
	 */
	public static final void showText(String text)
	{
		NamedShortRecord bundle = new NamedShortRecord();
		bundle.setText(text);
		showShortRecord(bundle);
	}

	private void setup(String text, String buttonLabels[])
	{
		enableRefresh();
		setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		setPosition(ScreenLevel.top);
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		setPaddingLeft(320);
		setInsetAll(10);
		textLabel = new RichTextLabel(text, -1, 18);
		textLabel.setPaddingLeft(300);
		textLabel.setFixedHeight();
		textLabel.setVerticalAlign(VerticalAlign.Top);
		// Text taller than 98 adds 50 for the button row; shorter text gets a fixed 144. For
		// example, 120 becomes 170 and 80 becomes 144.
		int height = textLabel.getHeight();
		if (height > 98)
		{
			height += 50;
			setPaddingTop(height);
		} else
		{
			setPaddingTop(144);
		}
		appendComponent(textLabel);
		buttonBar = new ItemGroup();
		buttonBar.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
		buttonBar.fillWidth();
		buttonBar.setPaddingTop(36);
		buttonBar.setVerticalAlign(VerticalAlign.Bottom);
		appendComponent(buttonBar);
		buttons = new StyledShape[buttonLabels.length];
		for (int j = 0; j < buttons.length; j++)
		{
			buttons[j] = new StyledShape(buttonLabels[j]);
			buttons[j].setPadding(80, 36);
			// Margins are added only when there are several buttons, so a lone button sits flush
			// at the right.
			if (buttons.length > 1)
			{
				buttons[j].setMargin(10, 0, 0, 0);
			}
			buttonBar.dispatchArrange(buttons[j]);
		}

	}

	public static final MessageDialog createTextDialog(String text)
	{
		MessageDialog messagedialog = new MessageDialog();
		messagedialog.enableRefresh();
		messagedialog.setBackground(ImageView2.create(R.drawable.npcdialog_skin));
		messagedialog.setPosition(ScreenLevel.top);
		messagedialog.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
		messagedialog.setPaddingLeft(320);
		messagedialog.setInsetAll(10);
		messagedialog.textLabel = new RichTextLabel(text, -1, 18);
		messagedialog.textLabel.setPaddingLeft(300);
		messagedialog.textLabel.setFixedHeight();
		messagedialog.textLabel.setVerticalAlign(VerticalAlign.Top);
		int height = messagedialog.textLabel.getHeight();
		// Same sizing as setup with other numbers: above 104, add 40, so 110 becomes 150;
		// otherwise 144.
		if (height > 104)
		{
			height += 40;
			messagedialog.setPaddingTop(height);
		} else
		{
			messagedialog.setPaddingTop(144);
		}
		messagedialog.appendComponent(messagedialog.textLabel);
		messagedialog.buttonBar = new ItemGroup();
		messagedialog.buttonBar.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
		messagedialog.buttonBar.fillWidth();
		messagedialog.buttonBar.setPaddingTop(36);
		messagedialog.buttonBar.setVerticalAlign(VerticalAlign.Bottom);
		messagedialog.appendComponent(messagedialog.buttonBar);
		return messagedialog;
	}

	public final void addButton(String text, PacketHandler packethandler)
	{
		ThemeButton themebutton = new ThemeButton(text, -1, 18);
		themebutton.setMargin(20, 0, 0, 0);
		themebutton.setInsetXY(10, 4);
		// A null handler gets a DialogCloseListener, so every added button at least closes the
		// dialog. buttonBar exists here because the constructor is private and each factory builds
		// the bar.
		if (packethandler != null)
		{
			themebutton.setClickListener(packethandler);
		} else
		{
			themebutton.setClickListener(new DialogCloseListener(this));
		}
		buttonBar.dispatchArrange(themebutton);
	}

	@Override
	public final void onAttached()
	{
		super.onAttached();
	}

	private StyledShape buttons[];
	private RichTextLabel textLabel;
	private ItemGroup buttonBar;
	private PacketHandler closeListener;
}
