package ui.deploy;

import game.scene.map.MapPanel;

import engine.core.input.InputEvent;
import engine.core.input.touch.TouchEvent;
import engine.core.listener.ContainerListener;
import app.ui.widget.Container;

final class SlotInfoListener extends ContainerListener {
   SlotInfoListener(Container slot) {
      super(slot);
   }
   @Override
   public final void handlePacket(InputEvent event) {
      // Touch info is shown only for a slot that holds a real unit. The event is marked as sent in
      // every case, even for an empty slot.
      if(((UnitSlot)this.context.getBackground()).getUnitIndex() >= 0) {
         TouchEvent touch = (TouchEvent)event;
         MapPanel.getInstance().showAt(this.context, (short)1, touch.x, touch.y);
      }
      event.markSent();
   }
}
