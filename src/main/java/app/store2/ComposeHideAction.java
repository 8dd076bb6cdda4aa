/*
 * Closes any open tooltip, then attaches the role preview screen and after it the role equipment
 * screen. The stored menu is kept but not read here.
 */
package app.store2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.role.forge.RoleScreen;
import app.role.forge.RoleScreen2;
import app.ui.tooltip.TooltipManager;

/// 合成隐藏BaseActor
final class ComposeHideAction implements PacketHandler {

	ComposeHideAction(ItemMenu shopBaseActor) {
		menu = shopBaseActor;
	}
	final ItemMenu menu;

	@Override
	public final void handlePacket(Packet out) {
		TooltipManager.getInstance().detach3();
		// 形象预览界面
		RoleScreen2.previewInstance.attach();
		// 装备界面
		RoleScreen.instance.attach();
	}
}
