/*
 * Handles a server response. It parses the message body into a new RecordList, passes that list
 * with the owning screen to FateExchangeScreen.handleResult, then marks the packet sent.
 */
package app.fate;

import app.container.RecordList;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;

final class FateResultListener implements PacketHandler {
  final FateExchangeScreen owner;
  
  FateResultListener(FateExchangeScreen owner) {
    super();
    this.owner = owner;
  }
  
  @Override
  public final void handlePacket(Packet packet) {
    // The packet must be a ResponsePacket, or this cast throws.
    NetMessage message = ((ResponsePacket) packet).message;
    RecordList records = new RecordList();
    message.parseBody(records);
    FateExchangeScreen.handleResult(this.owner, records);
    packet.markSent();
  }
}
