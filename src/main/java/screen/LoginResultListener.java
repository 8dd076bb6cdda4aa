/*
 * Handles the login reply that LoginScreen binds to opcode 4100. It parses the body into a TagSet,
 * hands that to HomeScreen, swaps LoginScreen for HomeScreen, and removes the 4100 action.
 */
package screen;

import app.config.TagSet;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import com.game.ui.ActionManager;

final class LoginResultListener
  implements PacketHandler
{
  final LoginScreen owner;

  LoginResultListener(LoginScreen paramLoginScreen) {
    this.owner = paramLoginScreen;
  }
  
  @Override
  public final void handlePacket(Packet paramPacket) {
    // The cast requires a ResponsePacket; any other Packet type here would throw
    // ClassCastException.
    ResponsePacket localResponsePacket = (ResponsePacket)paramPacket;
    NetMessage localNetMessage = localResponsePacket.message;
    TagSet localTagSet = new TagSet();
    localNetMessage.parseBody(localTagSet);
    // Server data goes in before the attach, so the dialog already holds it when shown.
    HomeScreen.getInstance().setServerData(localTagSet);
    this.owner.detach3();
    HomeScreen.getInstance().attachWithRefresh();
    ActionManager.removeAction((short)4100);
    paramPacket.markSent();
  }
}
