/*
 * Updates one ArenaDialog label when a bound packet arrives. The packet is cast to ClassRefZero,
 * and its detail picks the label. 4103 rewrites rankLabel with the count from
 * PlayerState.INSTANCE, and 4104 rewrites winsLabel with the offset. Any other detail changes
 * nothing.
 */
package app.game.handlers;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.refs.ClassRefZero;
import app.data.OptionalFieldRecord;
import app.player.PlayerState;
import com.game.app.GameEngine;

final class ArenaUpdateListener implements PacketHandler {
    final ArenaDialog owner;

    ArenaUpdateListener(ArenaDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        OptionalFieldRecord battleData = PlayerState.INSTANCE.getPlayer();
        switch (((ClassRefZero) packet).detail) {
            case 4103:
                owner.rankLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_jjc_9_text) + battleData.getCount());
                break;
            case 4104:
                owner.winsLabel.setText(" @{#FFFFFFFF|" + GameEngine.getInstance().getResourceString(R.string.wxol_jjc_2_text) + "}@{#fffeaa64|" + battleData.getOffset() + "}");
        }
    }
}
