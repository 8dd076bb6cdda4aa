/*
 * Click handler for the pending button in row 2: writes a record with code 0 and one flag into an
 * outgoing 13322 message, sends it through the engine's scene, then marks the click packet sent.
 */
package app.convoy;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.store.Record;
import com.game.app.GameEngine;

final class ChatListener implements PacketHandler {
   final ConvoyView view;

   ChatListener(ConvoyView view) {
      this.view = view;
   }

   @Override
   public final void handlePacket(Packet packet) {
      NetMessage request = NetMessage.createOutgoing((short)13322);
      Record record = new Record();
      record.setCode((byte)0);
      record.addFlags(1);
      request.writeBody(record);
      GameEngine.getInstance().getScene().send(request);
      packet.markSent();
   }
}
