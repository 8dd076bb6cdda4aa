/*
 * Confirm listener of the defend prompt: it sends opcode 8311 with tag 1 and flag 128, the same
 * request as the defend dialog's direct path. It then points the footer at the first action button
 * and saves the inverted notice checkbox state into the defend prompt flag.
 */
package app.talvatro;

import app.bundle.PlayerState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.settings2.FlagSettings;
import app.settings2.OptionDialog;

import com.game.app.GameEngine;

final class TalvatroDefendDialogConfirm implements PacketHandler {
	final TalvatroDefendDialog dialog;

	TalvatroDefendDialogConfirm(TalvatroDefendDialog dialog) {
		this.dialog = dialog;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   NetMessage message = NetMessage.createOutgoing((short) 8311);
	   PlayerState payload = new PlayerState();
	   payload.setTag((byte) 1);
	   payload.addFlags(128);
	   message.writeBody(payload);
	   GameEngine.getInstance().getScene().send(message);
       dialog.screen.footer.setBounds(dialog.screen.actionButtons[0].getContentBounds());
       FlagSettings.promptTalvatroDefend = !OptionDialog.instance.isNoticeChecked();
   }
}
