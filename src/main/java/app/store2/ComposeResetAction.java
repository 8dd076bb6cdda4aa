/*
 * ComposePanel binds this to message 8217. It clears selectedItem, which stops onFrame from
 * refreshing, then detaches the panel.
 */
package app.store2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/// 合成重置 面板
final class ComposeResetAction implements PacketHandler {

	final ComposePanel panel;
	
	ComposeResetAction(ComposePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		this.panel.selectedItem = null;
		this.panel.detach3();
	}
}
