/*
 * Selects count mode when the second row is tapped. If the panel is in mode 0, it swaps the two
 * icons and sets mode to 1; it always marks the packet handled.
 */
package app.skill.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import com.valnorex.cmge.R;

final class HollowSelectListener implements PacketHandler {
   final SkillPanel owner;

   HollowSelectListener(SkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void handlePacket(Packet packet) {
      // Already in mode 1, nothing is redrawn.
      if(this.owner.mode == 0) {
         this.owner.hollowIcon.setBackground(ImageView2.create(R.drawable.select_solid));
         this.owner.solidIcon.setBackground(ImageView2.create(R.drawable.select_hollow));
         this.owner.mode = 1;
      }

      packet.markSent();
   }
}
