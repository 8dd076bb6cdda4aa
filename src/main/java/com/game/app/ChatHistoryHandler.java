/*
 * Decodes a counter message into a fresh CounterSnapshotRecord and merges it into
 * SwitchState.shared through applyRecord. It then routes a ClassRefZero for code 8200 through
 * LayerManager so that the screens bound to it refresh. Last, it marks the packet sent.
 */
package com.game.app;

import app.item.CounterSnapshotRecord;
import app.item.SwitchState;
import app.layer.LayerManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.refs.ClassRefZero;

/**
 * Opcode 8290: changed counters, applied to SwitchState.shared.counters; then code 8200 tells
 * the screens that show them (ForgeScreen, VigourBuyPanel).
 */
final class ChatHistoryHandler implements PacketHandler {
	ChatHistoryHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		CounterSnapshotRecord counters = new CounterSnapshotRecord();
		message.parseBody(counters);
		SwitchState.shared.applyRecord(counters);
		// Routed only after applyRecord, so any screen handling 8200 already reads the merged
		// counters.
		LayerManager.getInstance().routeHost(new ClassRefZero((short) 8200));
		packet.markSent();
	}

	final PacketHandlers owner;
}
