/*
 * Sends the friend chosen in ForgeDialog's list as message 14614. It then records the action,
 * calls detach3 on the TooltipManager that showed the popup, and marks the packet sent.
 */
package app.grow;

import app.data.CharacterStats;
import app.meta.Descriptor;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class FriendClickListener implements PacketHandler{

	final ForgeDialog owner;
	
	FriendClickListener(ForgeDialog owner){
		this.owner = owner;
	}
	
	/**
	 * 选中好友
	 * <br> packetId = 14614
	 */
	@Override
	public final void handlePacket(final Packet p){
		// 列表不含第一个好友，故下标加一
		CharacterStats ch = PlayerState.INSTANCE.getPlayer().getEntries()[this.owner.friendList.getCurrentIndex() + 1];
		NetMessage msg = NetMessage.createOutgoing((short) 14614);
		Descriptor data = new Descriptor();
		// The chosen entry's type is stored in the weight field. GrowPane.refresh later resolves a
		// descriptor's weight with findEntry.
		data.setWeight(ch.getType());
		data.addFlags(64);
		msg.writeBody(data);
		GameEngine.getInstance().getScene().send(msg);
		ActionManager.addAction((short) 14614, (short) 14595);
		// Row n corresponds to entries[n + 1]. Example: with entries A, B, C, clicking row 1 sends
		// C.
		TooltipManager.getInstance().detach3();
		p.markSent();
		return;
	}

}
