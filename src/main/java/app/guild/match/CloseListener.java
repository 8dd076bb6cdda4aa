/*
 * Close-button click handler that detaches the owning GuildDialog and then marks the packet as
 * sent.
 */
package app.guild.match;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class CloseListener
      implements PacketHandler {
   final GuildDialog parent;

   CloseListener(GuildDialog dialog) {
      this.parent = dialog;
   }

   @Override
   public final void handlePacket(Packet packet) {
      parent.detach3();
      packet.markSent();
   }
}
