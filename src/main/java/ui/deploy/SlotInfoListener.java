package ui.deploy;

import game.scene.map.MapPanel;

import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.net.listener.BasePacketHandler;
import app.ui.widget.Container;

final class SlotInfoListener extends BasePacketHandler {
   SlotInfoListener(Container slot) {
      super(slot);
   }
   @Override
   public final void handlePacket(Packet event) {
      // Touch info is shown only for a slot that holds a real unit. The event is marked as sent in
      // every case, even for an empty slot.
      if(((UnitSlot)this.context.getBackground()).getUnitIndex() >= 0) {
         StatusPacket touch = (StatusPacket)event;
         MapPanel.getInstance().showAt(this.context, (short)1, touch.x, touch.y);
         // The copy under the finger takes the rest of the gesture: it follows the moves and drops
         // the unit where it is released.
         touch.target = MapPanel.getInstance();
      }
      event.markSent();
   }
}
