/*
 * Parses a HolderList from a response and applies it to the shared player ItemList. It then
 * redraws the friend list window if it is showing and marks the packet sent.
 */
package com.game.app;

import app.data.HolderList;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.ItemList;
import app.ui.playermenu.FriendListWindow;

final class GuildJoinHandler implements PacketHandler {
	GuildJoinHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		HolderList holderList = new HolderList();
		message.parseBody(holderList);
		ItemList.INSTANCE.applyUpdate(holderList);
		// The window is refreshed only while visible; a hidden window is not touched.
		if (FriendListWindow.instance.isVisible())
			FriendListWindow.instance.refreshList();
		packet.markSent();
	}

	final PacketHandlers owner;
}
