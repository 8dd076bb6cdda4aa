/*
 * Tab-selection handler for DeployScreen's slot grid: enables confirm only while the chosen tab
 * differs from the stored selection.
 */
package ui.deploy;

import app.net.packet.Packet;
import app.net.listener.PacketHandler;

final class DirtyStateListener implements PacketHandler {
   final DeployScreen screen;
   DirtyStateListener(DeployScreen screen) {
      this.screen = screen;
   }
   @Override
   public final void handlePacket(Packet event) {
      this.screen.confirmButton.setEnabled(this.screen.selected != this.screen.slotGrid.getSelectedIndex());
   }
}
