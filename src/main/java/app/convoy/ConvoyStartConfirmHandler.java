/*
 * Dialog listener for the convoy start prompt. It only stores whether the prompt should appear
 * again, switching it off once the notice box is ticked.
 */
package app.convoy;

import app.settings2.FlagSettings;
import app.settings2.OptionDialog;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ConvoyStartConfirmHandler implements PacketHandler {
	final ConvoyStartHandler outer;
	
	ConvoyStartConfirmHandler(ConvoyStartHandler outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		FlagSettings.promptConvoyStart = !OptionDialog.instance.isNoticeChecked();
	}
}
