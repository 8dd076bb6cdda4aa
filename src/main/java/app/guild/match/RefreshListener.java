/*
 * Hands its stored guild Record to the shared GuildDialog, refreshes and attaches the dialog, then
 * marks the packet sent. The record is set first because refresh closes the dialog without one.
 */
package app.guild.match;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.serial.Record;

final class RefreshListener
      implements PacketHandler {
   final GuildMatchScreen owner;
   Record guildData;

   RefreshListener(GuildMatchScreen screen, Record record) {
      owner = screen;
      this.guildData = record;
   }

   @Override
   public final void handlePacket(Packet packet) {
      GuildDialog.instance.setGuildInfo(guildData);
      GuildDialog.instance.refresh();
      GuildDialog.instance.attach();
      packet.markSent();
   }
}
