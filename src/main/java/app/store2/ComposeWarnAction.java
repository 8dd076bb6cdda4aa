/*
 * ComposePanel binds this to message 8343. It removes the default action, shows a toast text and
 * detaches the panel before marking the packet sent.
 */
package app.store2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

/// 合成错误提示 面板
final class ComposeWarnAction implements PacketHandler {

	final ComposePanel panel;
	
	ComposeWarnAction(ComposePanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(Packet out) {
		ActionManager.removeDefault();
		GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_compose_5_text));
		panel.detach3();
		out.markSent();
	}
}
