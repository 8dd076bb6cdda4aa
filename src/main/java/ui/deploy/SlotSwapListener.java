package ui.deploy;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import app.net.packet.Packet;
import app.net.packet.reply.ReplyPacket;
import app.net.listener.BasePacketHandler;
import app.ui.widget.Container;

/**
 * Handles a cell dropped onto this one (MapPanel's drop, kind 1): the drop's target is the cell
 * dragged, this.context the cell under the finger.
 */
final class SlotSwapListener extends BasePacketHandler {

   SlotSwapListener(Container slot) {
      super(slot);
   }
   @Override
   public final void handlePacket(Packet event) {
      Container target = ((ReplyPacket)event).target;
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
      // cell it is dropped on.
      if(targetSlot.getUnitIndex() == 0 && this.context.getHeight() == 56) {
          GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_deploy_22_text));
          return;
      }
      target.setBackground(sourceSlot);
      this.context.setBackground(targetSlot);
      event.markSent();
   }
}
