package app.skill.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.bitmap.BitmapLoader;
import ui.shape.BitmapElement;

/**
 * Flips autoSellWhite and the icon that shows it; bindRecord restores the same icon from the flag.
 */
final class ToggleListener implements PacketHandler {
   final SkillPanel owner;

   ToggleListener(SkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void handlePacket(Packet packet) {
      this.owner.autoSellWhite = !this.owner.autoSellWhite;
      if(this.owner.autoSellWhite) {
         this.owner.toggleIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(1024)));
      } else {
         this.owner.toggleIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(1025)));
      }

      packet.markSent();
   }
}
