/*
 * Selects max mode when the first row is tapped. If the panel is in count mode, it swaps the two
 * icons back and sets mode to 0; it always marks the packet handled.
 */
package app.skill.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.draw.ImageView2;
import com.valnorex.cmge.R;

final class SolidSelectListener implements PacketHandler {
   final SkillPanel owner;

   SolidSelectListener(SkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void handlePacket(Packet packet) {
      // Any nonzero mode counts as count mode here, and mode 0 is left as it is.
      if(this.owner.mode > 0) {
         this.owner.solidIcon.setBackground(ImageView2.create(R.drawable.select_solid));
         this.owner.hollowIcon.setBackground(ImageView2.create(R.drawable.select_hollow));
         this.owner.mode = 0;
      }

      packet.markSent();
   }
}
