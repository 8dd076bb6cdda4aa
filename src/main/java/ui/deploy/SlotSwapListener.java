package ui.deploy;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import engine.core.input.InputEvent;
import engine.core.input.drag.DragEvent;
import engine.core.listener.ContainerListener;
import app.ui.widget.Container;

final class SlotSwapListener extends ContainerListener {

   SlotSwapListener(Container slot) {
      super(slot);
   }
   @Override
   public final void handlePacket(InputEvent event) {
      Container target = ((DragEvent)event).target;
      UnitSlot targetSlot = (UnitSlot)target.getBackground();
      UnitSlot sourceSlot = (UnitSlot)this.context.getBackground();
      if(sourceSlot.getUnitIndex() == -2) {
          GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_deploy_21_text));
          return;
      }
      // unit 0 may not be moved into the 56-pixel reserve cells
      if(sourceSlot.getUnitIndex() == 0 && target.getHeight() == 56) {
          GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_deploy_22_text));
          return;
      }
      // The same rule checked from the other side, so a swap cannot push unit 0 into the reserve
      // cell that this drag started from.
      if(targetSlot.getUnitIndex() == 0 && this.context.getHeight() == 56) {
          GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_deploy_22_text));
          return;
      }
      target.setBackground(sourceSlot);
      this.context.setBackground(targetSlot);
      event.markSent();
   }
}
