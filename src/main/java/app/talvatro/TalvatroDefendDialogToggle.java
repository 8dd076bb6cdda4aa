/*
 * Listener added to the defend prompt next to the confirm listener; whenever it fires it writes
 * the inverted checkbox state into the static flag the defend dialog reads.
 */
package app.talvatro;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.settings2.FlagSettings;
import app.settings2.OptionDialog;

/**
 * Keeps promptTalvatroDefend opposite to the dialog's notice checkbox.
 */
final class TalvatroDefendDialogToggle implements PacketHandler {
	final TalvatroDefendDialog dialog;

	TalvatroDefendDialogToggle(TalvatroDefendDialog dialog) {
		this.dialog = dialog;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   FlagSettings.promptTalvatroDefend = !OptionDialog.instance.isNoticeChecked();
   }
}
