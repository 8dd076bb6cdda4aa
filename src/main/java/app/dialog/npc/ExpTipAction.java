/*
 * Handles the packet bound to id 8191 in PlayerPanel by recomputing the experience percentage from
 * the first character entry and writing it into the panel's experience label.
 */
package app.dialog.npc;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.player.PlayerState;
import com.game.app.GameEngine;

final class ExpTipAction
        implements PacketHandler {
    final PlayerPanel panel;

    ExpTipAction(PlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        OptionalFieldRecord character = PlayerState.INSTANCE.getPlayer();
        CharacterStats avatar = character.getEntries()[0];
        // Experience percentage with one decimal place
        long rate = 1000L * avatar.getDamage() * 100L / avatar.getScore();
        long number = rate / 1000L;
        int decimal = (int) ((rate - number * 1000L) / 100L);
        panel.expLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_exp_text) + ":" + number + "." + decimal + "%");
        packet.markSent();
    }
}
