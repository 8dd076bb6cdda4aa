/*
 * Confirm listener of the attack prompt: it sends the same opcode 8311 request as the attack
 * dialog's direct path (tag 0, flag 128), points the footer at the second action button and then
 * stores the inverted notice checkbox state in the attack prompt flag.
 */
package app.talvatro;

import app.bundle.PlayerState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.settings2.FlagSettings;
import app.settings2.OptionDialog;

import com.game.app.GameEngine;

final class TalvatroAttackDialogConfirm implements PacketHandler {
	final TalvatroAttackDialog dialog;

	TalvatroAttackDialogConfirm(TalvatroAttackDialog dialog) {
		this.dialog = dialog;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   NetMessage message = NetMessage.createOutgoing((short) 8311);
	   PlayerState payload = new PlayerState();
	   payload.setTag((byte) 0);
	   payload.addFlags(128);
	   message.writeBody(payload);
	   GameEngine.getInstance().getScene().send(message);
       dialog.screen.footer.setBounds(dialog.screen.actionButtons[1].getContentBounds());
       FlagSettings.promptTalvatroAttack = !OptionDialog.instance.isNoticeChecked();
   }
}
