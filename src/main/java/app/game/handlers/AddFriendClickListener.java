/*
 * Handles menu item 1 of PlayerMenu. It sends outgoing message 8260 through the engine scene, with
 * a CharacterStats body that carries the selected entity's type code and flag 1. It then marks the
 * packet sent and detaches the menu.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.data.CharacterStats;
import com.game.app.GameEngine;

final class AddFriendClickListener implements PacketHandler {
    final PlayerMenu owner;

    AddFriendClickListener(PlayerMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage request = NetMessage.createOutgoing((short) 8260);
        CharacterStats update = new CharacterStats();
        update.setType(owner.selected.getTypeCode());
        update.addFlags(1);
        request.writeBody(update);
        GameEngine.getInstance().getScene().send(request);
        packet.markSent();
        owner.detach3();
    }
}
