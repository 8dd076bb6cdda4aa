/*
 * Sends a leave-hall request for the selected entry's code with a one-bit mask for the current
 * tab; selectedInfo must be set.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ClearSlotListener implements PacketHandler {
    final MasterScreen owner;
    ClearSlotListener(MasterScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // One bit per tab: tab 0 gives 1 and tab 2 gives 1<<2 = 4.
        byte slot = (byte) (1 << (this.owner.tabBar.getSelectedIndex() & 0xFF));
        MasterScreen.sendLeaveHall(this.owner.selectedInfo.getCode(), slot);
        packet.markSent();
    }
}
