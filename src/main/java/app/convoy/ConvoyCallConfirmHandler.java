/*
 * Dialog listener for the convoy call prompt. It only stores whether the prompt should appear
 * again, switching it off once the notice box in the dialog is ticked.
 */
package app.convoy;

import app.settings2.FlagSettings;
import app.settings2.OptionDialog;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ConvoyCallConfirmHandler implements PacketHandler {
	final ConvoyCallHandler outer;
	
	ConvoyCallConfirmHandler(ConvoyCallHandler outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		FlagSettings.promptConvoyCall = !OptionDialog.instance.isNoticeChecked();
	}
}
