/*
 * Listener added to the attack prompt alongside the confirm listener; each time it fires it copies
 * the inverted checkbox state into the static flag that the attack dialog reads.
 */
package app.talvatro;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.settings2.FlagSettings;
import app.settings2.OptionDialog;

/**
 * Keeps promptTalvatroAttack opposite to the dialog's notice checkbox.
 */
final class TalvatroAttackDialogToggle implements PacketHandler {
	final TalvatroAttackDialog dialog;

	TalvatroAttackDialogToggle(TalvatroAttackDialog dialog) {
		this.dialog = dialog;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   FlagSettings.promptTalvatroAttack = !OptionDialog.instance.isNoticeChecked();
   }
}
