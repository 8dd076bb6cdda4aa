/*
 * Opens the shared settings dialog for the viewed guild. It stores the profile first so that
 * refreshInputs copies that profile's fields before the dialog attaches.
 */
package app.guild;

import app.net.packet.Packet;
import app.net.listener.PacketHandler;

final class OpenSettingsListener implements PacketHandler {
	final GuildViewPanel panel;

	OpenSettingsListener(GuildViewPanel owner) {
		this.panel = owner;
	}

	@Override
	public final void handlePacket(Packet packet) {
		GuildSettingsPanel.instance.setGuildInfo(this.panel.guildInfo);
		GuildSettingsPanel.instance.refreshInputs();
		GuildSettingsPanel.instance.attachWithRefresh();
		packet.markSent();
	}
}
