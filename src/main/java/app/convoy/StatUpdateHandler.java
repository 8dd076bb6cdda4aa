package app.convoy;

import app.player.PlayerState;
import app.dialog.npc.PlayerPanel;
import common.event.attr.AttributeChangePacket;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.data.OptionalFieldRecord;

final class StatUpdateHandler implements PacketHandler {
    final ConvoyView owner;

    StatUpdateHandler(ConvoyView convoyView) {
        this.owner = convoyView;
    }

    @Override
    public final void handlePacket(Packet packet) {
        AttributeChangePacket pkt = (AttributeChangePacket) packet;
        OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
        switch (pkt.attributeId) {
            case 4096:
                this.owner.woodLabel.setText(PlayerPanel.formatCount(player.getWidth()));
                return;
            case 4097:
                this.owner.goldLabel.setText(PlayerPanel.formatCount(player.getHeight()));
                return;
            default:
                return;
        }
    }
}
