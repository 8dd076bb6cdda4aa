/*
 * Handles opcode 8203, which RoleSelectScreen binds to it. It parses the ResponsePacket's body
 * into a CharacterStats and writes that label into the screen's name field, replacing whatever
 * text was there.
 */
package screen;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

final class NameResponseListener
  implements PacketHandler
{
  final RoleSelectScreen owner;

  NameResponseListener(RoleSelectScreen paramRoleSelectScreen) {
    this.owner = paramRoleSelectScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    ResponsePacket localResponsePacket = (ResponsePacket)paramPacket;
    NetMessage localNetMessage = localResponsePacket.message;
    CharacterStats localCharacterStats = new CharacterStats();
    localNetMessage.parseBody(localCharacterStats);
    this.owner.nameField.setText(localCharacterStats.getLabel());
  }
}
