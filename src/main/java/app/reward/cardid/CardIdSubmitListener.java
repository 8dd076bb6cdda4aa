/*
 * Handles a click on the card-id submit button built in LoginRewardDialog.onStart. It checks the
 * typed text and, when the check passes, wraps the text in a NamedByteRecord and sends it as
 * message 16413; otherwise it only shows a toast.
 */
package app.reward.cardid;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.save.NamedByteRecord;

final class CardIdSubmitListener implements PacketHandler {
    final LoginRewardDialog cardDialog;

    CardIdSubmitListener(LoginRewardDialog container) {
        cardDialog = container;
    }

    @Override
    public void handlePacket(Packet packet) {
        String cardId = cardDialog.cardIdInput.getText();
        // The whole input must be exactly 17 characters from 0 to 9, so "12345678901234567"
        // passes, while 16 digits or a trailing space fail.
        if (!cardId.matches("^[0-9]{17}$")) {
            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_wrong_card_text));
        } else {
        	NamedByteRecord loginPacket = new NamedByteRecord();
            loginPacket.setText(cardId);
            loginPacket.markTextPresent();
            NetMessage cardIdPacket = NetMessage.createOutgoing((short) 16413);
            cardIdPacket.writeBody(loginPacket);
            GameEngine.getInstance().getScene().send( cardIdPacket);
        }
    }
}
