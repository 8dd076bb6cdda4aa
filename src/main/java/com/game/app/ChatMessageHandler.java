/*
 * Parses a NamedShortRecord from a response and shows it in a message dialog. It then routes the
 * layer manager to a ClassRefThree built from the record's value, removes the action with that
 * same value and cancels any toast.
 */
package com.game.app;

import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.refs.ClassRefThree;
import app.save.NamedShortRecord;
import com.game.ui.ActionManager;
import com.game.ui.MessageDialog;

final class ChatMessageHandler implements PacketHandler {

	ChatMessageHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage resp = ((ResponsePacket)packet).message;
       	NamedShortRecord message = new NamedShortRecord();
    	resp.parseBody(message);
		MessageDialog.showShortRecord(message);
		// The same short value drives both the routed reference and the removed action.
		ClassRefThree ref = new ClassRefThree(message.getValue());
		LayerManager.getInstance().routeHost(ref);
		packet.markSent();	
		ActionManager.removeAction(message.getValue());
		GameEngine.cancelToast();
		packet.markSent();
	}

	final PacketHandlers owner;
}
