/*
 * Refreshes the convoy view's currency labels from the player record. Stat detail 4096 updates the
 * game money label from the record's width, and detail 4097 updates the gold label from its
 * height. Other details are ignored, and the packet is not marked as sent.
 */
package app.convoy;

import app.player.PlayerState;
import app.dialog.npc.PlayerPanel;
import app.refs.ClassRefZero;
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
        ClassRefZero pkt = (ClassRefZero) packet;
        OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
        switch (pkt.detail) {
            case 4096:
                this.owner.gameMoneyLabel.setText(PlayerPanel.formatCount(player.getWidth()));
                return;
            case 4097:
                this.owner.goldLabel.setText(PlayerPanel.formatCount(player.getHeight()));
                return;
            default:
                return;
        }
    }
}
