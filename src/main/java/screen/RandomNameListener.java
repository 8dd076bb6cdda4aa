/*
 * Random-name button handler on RoleSelectScreen. It sends opcode 8202 through the scene with a
 * CharacterStats that carries only selectedIndex % 2 and its flag 32. RoleSelectScreen routes
 * opcode 8203 to NameResponseListener, which fills the name field.
 */
package screen;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

final class RandomNameListener
  implements PacketHandler
{
  final RoleSelectScreen owner;

  RandomNameListener(RoleSelectScreen paramRoleSelectScreen) {
    this.owner = paramRoleSelectScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    NetMessage localNetMessage = NetMessage.createOutgoing((short)8202);
    CharacterStats localCharacterStats = new CharacterStats();
    localCharacterStats.setPower((short)(byte)(this.owner.selectedIndex % 2));
    localCharacterStats.addFlags(32);
    localNetMessage.writeBody(localCharacterStats);
    GameEngine.getInstance().getScene().send(localNetMessage);
  }
}
