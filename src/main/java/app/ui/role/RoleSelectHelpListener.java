/*
 * Reacts to the event bound under ClassRefOne.idFor(8331) on RoleSelectPage. It calls
 * ActionManager.removeDefault, shows a resource-string toast and marks the packet as handled.
 */
package app.ui.role;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

final class RoleSelectHelpListener implements PacketHandler {
	final RoleSelectPage owner;

	RoleSelectHelpListener(final RoleSelectPage owner) {
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		ActionManager.removeDefault();
		GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_role_9_text));
		packet.markSent();
	}
}
