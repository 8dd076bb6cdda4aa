/*
 * Handles the member-list reply. It parses the body into a new Record, copies its items onto the
 * dialog's existing guildInfo, then rebuilds the rows.
 */
package app.guild.match;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.serial.Record;

final class GuildLoadListener
      implements PacketHandler {
   final GuildDialog parent;

   GuildLoadListener(GuildDialog dialog) {
      this.parent = dialog;
   }

   @Override
   public final void handlePacket(Packet packet) {
      NetMessage message = ((ResponsePacket)packet).message;
      Record record = new Record();
      message.parseBody(record);
      // guildInfo must still be set when the reply arrives.
      parent.guildInfo.setItems(record.getItems());
      GuildDialog.refreshMemberList(parent);
      packet.markSent();
   }
}
