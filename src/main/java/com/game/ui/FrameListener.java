/*
 * Forwards every packet it handles to its BattleScreen's onFrame(), the same hook isAttachable()
 * calls.
 */
package com.game.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class FrameListener implements PacketHandler {
    final BattleScreen owner;

    FrameListener(BattleScreen battleScreen) {
        this.owner = battleScreen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        this.owner.onFrame();
    }
}
