/*
 * Detaches the shared NpcDialog instance, not the stored owner, and marks the close click handled.
 */
package app.dialog.npc;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class NpcDialogCloseListener implements PacketHandler {

	private final NpcDialog owner;

	NpcDialogCloseListener(NpcDialog npcDialog) {
		this.owner = npcDialog;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NpcDialog.instance.detach3();
		packet.markSent();
	}
}
