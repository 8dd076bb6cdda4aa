/*
 * When MasterScreen has battle info, starts a quick join if its max level is above zero and
 * otherwise shows a toast. Without battle info it only marks the packet sent.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ClaimListener implements PacketHandler {
    final MasterScreen owner;
    ClaimListener(MasterScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.owner.battleInfo != null) {
            if (this.owner.battleInfo.getMaxLevel() > 0) {
                MasterScreen.sendQuickJoin();
            } else {
                GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_15_text));
            }
        }
        packet.markSent();
    }
}
