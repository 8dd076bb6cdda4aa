package app.convoy;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Refreshes the select panel before clearing its selection, so the reloaded list starts with
 * nothing chosen.
 */
final class ResetListener implements PacketHandler {
   final ConvoyView view;

   ResetListener(ConvoyView view) {
      this.view = view;
   }

   @Override
   public final void handlePacket(Packet packet) {
      ConvoySelectPanel.instance.refresh();
      ConvoySelectPanel.instance.clearSelection();
      packet.markSent();
   }
}
