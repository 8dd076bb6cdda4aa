/*
 * Handles the defend action the same way the attack dialog does. With camp state loaded and a tag
 * below 100, it shows the option dialog prompt when the defend prompt flag is on, or else sends
 * opcode 8311 with tag 1 at once. With a tag of 100 or more it posts the same footer notice as the
 * attack path. When no camp state is loaded, it only marks the packet.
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

/**
 * Defend action: matches the attack flow but uses tag 1, promptTalvatroDefend, actionButtons[0] and its own
 * message strings.
 */
final class TalvatroDefendDialog implements PacketHandler {
	final TalvatroScreen screen;

	TalvatroDefendDialog(TalvatroScreen screen) {
		this.screen = screen;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   if (screen.campState != null) {
		   if (screen.campState.getTag() < 100) {
			   // Read only in this branch; its height is the second number in the prompt, after
			   // the fixed 10.
			   OptionalFieldRecord player = app.player.PlayerState.INSTANCE.getPlayer();
			   // promptTalvatroDefend set means the prompt is shown; it is cleared when the notice box is
			   // checked.
			   if (FlagSettings.promptTalvatroDefend) {
				   // Alternates two markup prefixes, the first before each resource string and the
				   // second before each number.
				   StringBuffer sb = new StringBuffer().append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_21_text)).append("@{#FFFFFF00}").append(10).append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_22_text)).append("@{#FFFFFF00}").append(player.getHeight()).append("@{#FFFFFFFF}").append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_23_text));
				   OptionDialog.instance.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_13_text), sb.toString());
				   OptionDialog.instance.reset();
				   OptionDialog.instance.addListener(new TalvatroDefendDialogToggle(this));
				   OptionDialog.instance.addListener(new TalvatroDefendDialogConfirm(this));
				   OptionDialog.instance.attach();
			   } else {
				   NetMessage message = NetMessage.createOutgoing((short) 8311);
				   PlayerState payload = new PlayerState();
				   payload.setTag((byte) 1);
				   payload.addFlags(128);
				   message.writeBody(payload);
				   GameEngine.getInstance().getScene().send(message);
				   screen.footer.setBounds(screen.actionButtons[0].getContentBounds());
			   }
		   } else {
			   screen.footer.setBounds(screen.actionButtons[0].getContentBounds());
			   screen.footer.addMessage(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_20_text));
		   }
	   }
	   // Runs on every path, including when no camp state is loaded.
	   packet.markSent();
   }
}
