/*
 * Handles a success reply in four steps. It parses a NamedShortRecord, shows the record's text in
 * a dialog when there is any, and routes ClassRefOne of the request's opcode to the screens. Last,
 * it removes that opcode's pending action from ActionManager.
 */
package com.game.app;

import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.refs.ClassRefOne;
import app.save.NamedShortRecord;
import com.game.ui.ActionManager;
import com.game.ui.MessageDialog;

/**
 * Opcode 28673: a request that succeeded, the counterpart of 28672. The record carries an
 * optional text and the request's opcode; the screens bound to ClassRefOne of that opcode
 * (forge, partners, compose, ...) take the success, and its wait ends.
 */
final class Packet28673Handler implements PacketHandler {

	Packet28673Handler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NamedShortRecord result = new NamedShortRecord();
		((ResponsePacket) packet).message.parseBody(result);
		// Null and empty text both skip the dialog, so a success with no text shows nothing.
		if (result.getText() != null && result.getText().length() > 0) {
			MessageDialog.showShortRecord(result);
		}
		// Both this route and the removal below use getValue, the opcode of the request that
		// succeeded.
		LayerManager.getInstance().routeHost(new ClassRefOne(result.getValue()));
		ActionManager.removeAction(result.getValue());
		packet.markSent();
	}

	final PacketHandlers owner;
}
