/*
 * Click handler for the view's second button: sends the same 13322 request as ChatListener, but
 * with record code 1 instead of 0, then marks the click packet sent.
 */
package app.convoy;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.store.Record;
import com.game.app.GameEngine;

final class HelpListener implements PacketHandler {
   final ConvoyView view;

   HelpListener(ConvoyView view) {
      this.view = view;
   }

   @Override
   public final void handlePacket(Packet packet) {
      NetMessage request = NetMessage.createOutgoing((short)13322);
      Record record = new Record();
      record.setCode((byte)1);
      record.addFlags(1);
      request.writeBody(record);
      GameEngine.getInstance().getScene().send(request);
      packet.markSent();
   }
}
