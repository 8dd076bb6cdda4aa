/*
 * Click handler for the close button: calls detach3 on the owning view, then marks the packet
 * sent.
 */
package app.convoy;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CloseListener implements PacketHandler {
   final ConvoyView view;

   CloseListener(ConvoyView view) {
      this.view = view;
   }

   @Override
   public final void handlePacket(Packet packet) {
      this.view.detach3();
      packet.markSent();
   }
}
