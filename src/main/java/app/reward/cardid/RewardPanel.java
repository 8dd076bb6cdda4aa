/*
 * A reward screen with two tabs, a reward list and a card-number form. onStart builds the tabs and
 * binds message 8299 to RewardDataListener. Each attach sends request 8298, whose reply is stored
 * in rewardData and turned into rows by onFrame. Rows are reused across replies: missing ones are
 * added, extra ones are hidden, and each row's state code picks its text colour and whether its
 * button works.
 */
package app.reward.cardid;

import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;

import app.layout.TextRecord;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.ui.ThemeButton;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.TabView;
import app.ui2.TabViewPainter;
import app.ui2.TextInputView;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

import java.util.List;

public final class RewardPanel extends BattleScreen {

	/**
	 * These stay null until onStart builds them; onFrame dereferences rewardList, so rewardData
	 * must not be set before onStart has run.
	 */
	private TabView frame = null;
	private MainScreen rewardList = null;
	/**
	 * Read by CardSubmitListener when the submit button is pressed.
	 */
	TextInputView cardInput = null;

	/**
	 * Latest parsed reply, written by RewardDataListener; while null, onFrame changes nothing.
	 */
	TextRecord rewardData = null;

	public static final RewardPanel INSTANCE = new RewardPanel();

	private final PacketHandler dataListener = new RewardDataListener(this);
	private final PacketHandler submitListener = new CardSubmitListener(this);

	private RewardPanel() {
		setArranger(LayoutStrategies.fillLastVertical);

		setWeightAndPriority(80, 80);
		setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_text));
		
		setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
	}

	@Override
	protected final void onStart() {
		frame = new TabView((byte)2);
		frame.fillBoth();
		frame.setTabSize(100);
		frame.setBackground(new TabViewPainter());

		rewardList = new MainScreen();
		TextLabel title1 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_1),
				0xFFFFFFFF, 18);
		title1.setInsetXY(10, 10);
		frame.addTab(title1, rewardList);

		TextLabel title3 = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_3),
				0xFFFFFFFF, 18);
		title3.setInsetXY(10, 10);
		// Column for the card tab: description, hint, input field and submit button, centred.
		ItemGroup body = new ItemGroup(Arrangers.CENTER_COLUMN);

		TextLabel descLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_desc_text),
				0xFF00FF00, 18);
		descLabel.setHorizontalAlign(HorizontalAlign.Center);
		descLabel.setMarginXY(0, 10);
		body.dispatchArrange(descLabel);

		TextLabel cardHint = new TextLabel(
				GameEngine.getInstance().getResourceString(R.string.wxol_input_cardid_text),
				0xFFFFFFFF, 22);
		cardHint.setHorizontalAlign(HorizontalAlign.Center);
		cardHint.setMarginXY(0, 20);
		body.dispatchArrange(cardHint);

		cardInput = new TextInputView("", 20);
		cardInput.setHorizontalAlign(HorizontalAlign.Center);
		cardInput.setWidthPercent(50);
	
		body.dispatchArrange(cardInput);

		ThemeButton submitButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_submit_text),
				0xFFFFFFFF, 22);
		submitButton.setMarginXY(0, 20);
		submitButton.setInsetXY(20, 6);
		submitButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
		submitButton.setClickListener(submitListener);
		body.dispatchArrange(submitButton);

		frame.addTab(title3, body);

		dispatchArrange(frame);
		// Binding comes after rewardList is created, which onFrame needs when the handler calls
		// it.
		bind((short) 8299, dataListener);
	}

	@Override
	public final void onAttached() {
		// The request carries no body and is sent on every attach, so reopening the panel fetches
		// fresh data.
		NetMessage req = NetMessage.createOutgoing((short) 8298);
		GameEngine.getInstance().getScene().send(req);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onFrame() {
		RewardItem itemRef;

		if (rewardData != null) {
			List children = rewardList.getChildren();
			String[] labels = rewardData.getLabels();
			byte[] codes = rewardData.getCodes();

			// This loop ends only when dispatch grows the list returned by getChildren, so
			// children must be that live list.
			while (children.size() < labels.length) {
				rewardList.dispatch(new RewardItem());
			}

			// i is a byte, so it can index up to 127 rows; a 128th row would make it wrap to -128.
			for (byte i = 0; i < children.size(); i++) {
				itemRef = (RewardItem) children.get(i);

				// Rows beyond the current labels are hidden, not removed: with 5 rows and 3
				// labels, rows 3 and 4 are disabled and lose their background.
				if (i >= labels.length) {
					itemRef.setEnabled(false);
					itemRef.setBackground(null);
				} else {
					itemRef.setEnabled(true);

					String rewardText = labels[i];
					itemRef.descLabel.setRichText(rewardText);
					itemRef.index = i;

					// codes must be at least as long as labels, or this throws
					// ArrayIndexOutOfBoundsException.
					itemRef.state = codes[i];

					// A state code outside 0 to 2 leaves the row's previous text colour and button
					// visibility unchanged.
					switch (itemRef.state) {
					case 0x00:
						itemRef.descLabel.setTextColor(-1);
						itemRef.actionButton.setEnabled(false);
						break;
					// Only state 1 enables the action button and colours the text green; state 0
					// is white and state 2 grey, both with the button disabled.
					case 0x01:
						itemRef.descLabel.setTextColor(0xFF00FF00);
						itemRef.actionButton.setEnabled(true);
						break;
					case 0x02:
						itemRef.descLabel.setTextColor(0xFF888888);
						itemRef.actionButton.setEnabled(false);
						break;
					}
				}
			}
		}
	}
}
