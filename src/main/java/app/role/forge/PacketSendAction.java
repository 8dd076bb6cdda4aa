/*
 * Click handler that widens its stored byte id to a short, wraps it in a ClassRefFour and passes
 * it to LayerManager's routeHost, then marks the packet sent.
 */
package app.role.forge;

import app.net.packet.Packet;

final class PacketSendAction implements app.net.listener.PacketHandler {
    final UpgradeScreen forge;
    private byte packetId;

    PacketSendAction(UpgradeScreen forge, byte packetId) {
        this.forge = forge;
        this.packetId = packetId;
    }

    @Override
    public final void handlePacket(Packet packet) {
        app.refs.ClassRefFour ref = new app.refs.ClassRefFour((short) packetId);
        app.layer.LayerManager.getInstance().routeHost(ref);
        packet.markSent();
    }
}
