/*
 * Reply handler bound by GuildMatchScreen: for opcode 14337 it parses the message body into a
 * fresh Group stored as the screen's matchData, then calls updateRounds; any other opcode is
 * ignored.
 */
package app.guild.match;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.serial.Group;

final class MatchPacketListener
  implements PacketHandler
{
  final GuildMatchScreen screen;

  MatchPacketListener(GuildMatchScreen screen) {
    this.screen = screen;
  }

  @Override
  public final void handlePacket(Packet packet)
  {
    NetMessage m = ((ResponsePacket)packet).message;

    switch (m.getOpcode())
    {
    case 14337:
      this.screen.matchData = new Group();
      m.parseBody(this.screen.matchData);
      GuildMatchScreen.updateRounds(this.screen);
      break;
    default:
      break;
    }
  }
}
