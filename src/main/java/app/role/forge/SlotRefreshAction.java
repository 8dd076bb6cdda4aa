/*
 * Handler that re-runs RoleScreen.onFrame and then takes the page at the selected index of
 * roleList, which must be a ForgeSlotPanel. It puts all six of its buttons back in primary mode,
 * re-arming them after SlotConfirmAction turned them off. Enabled state is left unchanged.
 */
package app.role.forge;

import app.net.packet.Packet;

final class SlotRefreshAction implements app.net.listener.PacketHandler {
    final RoleScreen screen;

    SlotRefreshAction(RoleScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        this.screen.onFrame();
        int selected = screen.roleList.getSelectedIndex();
        ForgeSlotPanel panel = (ForgeSlotPanel) screen.roleList.getBody(selected);
        for (int i = 0; i < panel.slots.length; i++) {
            panel.nameLabels[i].setPrimaryMode(true);
        }
    }
}
