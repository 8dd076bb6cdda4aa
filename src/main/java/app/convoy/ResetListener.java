package app.convoy;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Refreshes the select panel from the player's status, then shows it.
 */
final class ResetListener implements PacketHandler {
   final ConvoyView view;

   ResetListener(ConvoyView view) {
      this.view = view;
   }

   @Override
   public final void handlePacket(Packet packet) {
      ConvoySelectPanel.instance.refresh();
      ConvoySelectPanel.instance.attach();
      packet.markSent();
   }
}
