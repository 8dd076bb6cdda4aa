/*
 * ComposePanel binds this to message 8344. It removes the default action, shows a toast text and
 * marks the packet sent, leaving the panel attached.
 */
package app.store2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

/// 合成成功提示 面板
final class ComposeMessageAction implements PacketHandler {
	
	final ComposePanel panel;
	
	ComposeMessageAction(ComposePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		ActionManager.removeDefault();
		GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_compose_6_text));
		out.markSent();
	}
}
