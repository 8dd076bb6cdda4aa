/*
 * A singleton card-exchange dialog with a row for the card number and a row with submit and cancel
 * buttons. The widgets are created in onStart, and onAttached empties the number field whenever
 * the dialog is attached. Submitting goes through CardSubmitListener, which reads cardIdField.
 */
package app.cytatia;

import app.net.listener.PacketHandler;
import app.ui.ThemeButton;
import app.ui2.ItemGroup;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import com.game.ui.BattleScreen;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class CytaTiaDialog extends BattleScreen
{
	public static final CytaTiaDialog instance = new CytaTiaDialog();

	/**
	 * Package-private so CardSubmitListener can read it. It is null until onStart runs.
	 */
	TextInputView cardIdField = null;
	private ThemeButton submitButton = null;
	private ThemeButton clearButton = null;

	private final PacketHandler submitListener = new CardSubmitListener(this);

	private CytaTiaDialog()
	{
		setArranger(LayoutStrategies.fillLastVertical);
		setPadding(400,200);
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_exchange_card));
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
	}

	/**
	 * The button row is added before the card row, so under fillLastVertical the card row is the
	 * last child.
	 */
	@Override
	protected final void onStart()
	{
		ItemGroup panel = new ItemGroup(Arrangers.CENTER_ROW);
		panel.fillWidth();
		panel.setPaddingTop(50);
		panel.setVerticalAlign(VerticalAlign.Bottom);

		// 提交
		submitButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_submit_text), -1, 20);
		submitButton.setMarginXY(20,0);
		submitButton.setInsetXY(10,6);
		submitButton.setVerticalAlign(VerticalAlign.Center);
		submitButton.setClickListener(submitListener);
		panel.dispatchArrange(submitButton);
		clearButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_7), -1, 20);
		clearButton.setMarginXY(20,0);
		clearButton.setInsetXY(10,6);
		clearButton.setVerticalAlign(VerticalAlign.Center);
		// Cancel closes the dialog through the view's own detach listener.
		clearButton.setClickListener(detachListener);
		panel.dispatchArrange(clearButton);
		dispatchArrange(panel);

		// 卡号
		ItemGroup quest = new ItemGroup(Arrangers.FILL_ROW);
		quest.fillWidth();
		TextLabel hint = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_cardid), -1, 20);
		hint.setVerticalAlign(VerticalAlign.Center);
		quest.dispatchArrange(hint);
		// Starts empty; onAttached clears it again so a reopened dialog never shows a previous card
		// number.
		cardIdField = new TextInputView("", 20);
		cardIdField.setVerticalAlign(VerticalAlign.Center);
		cardIdField.setMarginXY(10,0);
		quest.dispatchArrange(cardIdField);
		dispatchArrange(quest);
	}


	/**
	 * Requires onStart to have created the field already; otherwise cardIdField is still null
	 * here.
	 */
	@Override
	protected final void onAttached()
	{
		cardIdField.setText("");
	}




}
