/*
 * When MasterScreen has no room state, records an action pair, sends a join-room request for the
 * panel's item serial, and marks the packet sent. Otherwise it shows a toast and leaves the packet
 * unmarked.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

final class ProgressListener implements PacketHandler {
    final ProgressPanel parent;
    final MasterScreen owner;
    ProgressListener(ProgressPanel panel, MasterScreen screen) {
        this.parent = panel;
        this.owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.parent.owner.roomState == null) {
            ActionManager.addAction((short) 8349, (short) 8350);
            MasterScreen.sendJoinRoom(this.parent.data.getSerial());
            packet.markSent();
        } else {
            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_34_text));
        }
    }
}
