package ui.deploy;

import app.net.packet.Packet;
import app.net.listener.PacketHandler;

final class ConfirmListener implements PacketHandler {
   final DeployScreen screen;

   ConfirmListener(DeployScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void handlePacket(Packet event) {
	  // Only the in-memory selection is updated here. Nothing is sent until the screen detaches.
	  this.screen.selected = (byte)this.screen.slotGrid.getSelectedIndex();
	  this.screen.confirmButton.setEnabled(false);
   }
}
