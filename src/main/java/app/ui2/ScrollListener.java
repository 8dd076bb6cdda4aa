package app.ui2;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;

/**
 * Takes the scroll delta from the event's reserved and extra fields and always marks the event
 * sent.
 */
final class ScrollListener implements PacketHandler{

   final ScrollPanel owner;

   ScrollListener(ScrollPanel owner){
      this.owner = owner;
   }

   public final void handlePacket(Packet p){
      StatusPacket evt = (StatusPacket)p;
      owner.addScrollDelta(evt.scrollDx,evt.scrollDy);
      evt.markSent();
   }
}
