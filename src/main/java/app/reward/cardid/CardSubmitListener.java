/*
 * Submit handler for the reward panel's card field. Text that isn't exactly 17 ASCII digits
 * triggers a localized error toast. Valid text is sent in a NamedByteRecord, flagged present, as
 * message 0x401D through the current scene.
 */
package app.reward.cardid;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.save.NamedByteRecord;

final class CardSubmitListener implements PacketHandler {

	private final RewardPanel panel;

	CardSubmitListener(RewardPanel rewardPanel) {
		this.panel = rewardPanel;
	}

	@Override
	public final void handlePacket(Packet packet) {
		String cardText = panel.cardInput.getText();
		// The anchors require the whole string to match: "12345678901234567" passes, while 16
		// digits, a letter or a space fail.
		if (!cardText.matches("^[0-9]{17}$")) {
			GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_wrong_card_text));
		} else {
			NamedByteRecord submit = new NamedByteRecord();
			submit.setText(cardText);
			submit.markTextPresent();
			NetMessage msg = NetMessage.createOutgoing((short) 0x401D);
			msg.writeBody(submit);
			GameEngine.getInstance().getScene().send(msg);
		}
	}
}
