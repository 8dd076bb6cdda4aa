/*
 * Touch handler for a tree row's label that flips the row between expanded and collapsed, but only
 * while the label reports itself pressed; the packet is ignored.
 */
package app.ui2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class TreeItemListener implements PacketHandler {
    final TreeItem owner;

    TreeItemListener(final TreeItem owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(final Packet key) {
        if (owner.content.isPressed()) {
            owner.setExpanded(!owner.expanded);
        }
    }
}
