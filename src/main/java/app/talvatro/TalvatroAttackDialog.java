/*
 * Handles the attack action on the talvatro screen. With camp state loaded and its tag below 100,
 * it either opens the shared option dialog with a confirmation prompt or, when the attack prompt
 * flag is off, sends an opcode 8311 request with tag 0 at once. With a tag of 100 or more it only
 * posts a footer notice. Both prompt listeners hold this object, and the confirm listener reaches
 * the screen through it.
 */
package app.talvatro;

import app.bundle.PlayerState;
import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.settings2.FlagSettings;
import app.settings2.OptionDialog;

import com.game.app.GameEngine;

import com.valnorex.cmge.R;

final class TalvatroAttackDialog implements PacketHandler {
	final TalvatroScreen screen;

	TalvatroAttackDialog(TalvatroScreen screen) {
		this.screen = screen;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   if (screen.campState != null) {
		   // Fully qualified because app.bundle.PlayerState is imported under the same simple
		   // name; this one supplies the depth shown in the prompt.
		   OptionalFieldRecord player = app.player.PlayerState.INSTANCE.getPlayer();
		   // Example: tag 99 leads to the prompt or the request, while tag 100 leads only to the
		   // notice.
		   if (screen.campState.getTag() < 100) {
			   // promptTalvatroAttack set means the prompt is shown; checking the notice box in the dialog
			   // clears it, so later attacks send right away.
			   if (FlagSettings.promptTalvatroAttack) {
				   StringBuffer sb = new StringBuffer().append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_17_text)).append("@{#FFFFFF00}").append(500).append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_18_text)).append("@{#FFFFFF00}").append(player.getDepth()).append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_19_text));
				   OptionDialog.instance.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_12_text), sb.toString());
				   OptionDialog.instance.reset();
				   OptionDialog.instance.addListener(new TalvatroAttackDialogToggle(this));
				   OptionDialog.instance.addListener(new TalvatroAttackDialogConfirm(this));
				   OptionDialog.instance.attach();
			   } else {
				   NetMessage message = NetMessage.createOutgoing((short) 8311);
				   PlayerState payload = new PlayerState();
				   payload.setTag((byte) 0);
				   payload.addFlags(128);
				   message.writeBody(payload);
				   GameEngine.getInstance().getScene().send(message);
				   screen.footer.setBounds(screen.actionButtons[1].getContentBounds());
			   }
		   } else {
			   screen.footer.setBounds(screen.actionButtons[1].getContentBounds());
			   screen.footer.addMessage(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_20_text));
		   }
	   }
	   packet.markSent();
   }
}
