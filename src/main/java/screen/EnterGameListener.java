/*
 * Enter-game handler on RoleSelectScreen. It packs the typed name and the selected button's
 * variant and class into a CharacterStats, stamps the message with the ItemInfo singleton's score,
 * and sends it as opcode 8192 through the scene.
 */
package screen;

import app.config.ItemInfo;
import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class EnterGameListener
  implements PacketHandler
{
  final RoleSelectScreen owner;

  EnterGameListener(RoleSelectScreen paramRoleSelectScreen) {
    this.owner = paramRoleSelectScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    ActionManager.addAction((short)8192, (short)8193);
    NetMessage localNetMessage = NetMessage.createOutgoing((short)8192);
    CharacterStats localCharacterStats = new CharacterStats();
    localCharacterStats.setLabel(this.owner.nameField.getText());
    localCharacterStats.addFlags(4);
    // For selectedIndex 3, power is 3 % 2 = 1 and the mode below is classIds[3 >> 1] = classIds[1]
    // = 2. Each setter is followed by its own flag bit: 4, 32 and 16.
    localCharacterStats.setPower((short)(byte)(this.owner.selectedIndex % 2));
    localCharacterStats.addFlags(32);
    localCharacterStats.setMode(RoleSelectScreen.classIds[(this.owner.selectedIndex >> 1)]);
    localCharacterStats.addFlags(16);
    localNetMessage.setSequenceValue(ItemInfo.getInstance().getScore());
    localNetMessage.writeBody(localCharacterStats);
    GameEngine.getInstance().getScene().send(localNetMessage);
  }
}
