/*
 * Records an action pair and sends a create-room request for the selected entry's code with the
 * current tab's bit, so tab 0 sends 1; selectedInfo must already be set.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.ui.ActionManager;

final class UnsetSlotListener implements PacketHandler {
    final MasterScreen owner;
    UnsetSlotListener(MasterScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ActionManager.addAction((short) 8348, (short) 8350);
        byte slot = (byte) (1 << (this.owner.tabBar.getSelectedIndex() & 0xFF));
        MasterScreen.sendCreateRoom(this.owner.selectedInfo.getCode(), slot);
        packet.markSent();
    }
}
