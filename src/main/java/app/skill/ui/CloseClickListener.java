/*
 * Handles the id SkillPanel binds for 12293 by clearing every pending ActionManager action and
 * marking the packet handled when there is one.
 */
package app.skill.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.ui.ActionManager;

final class CloseClickListener implements PacketHandler {
   final SkillPanel owner;

   CloseClickListener(SkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void handlePacket(Packet packet) {
      ActionManager.clearAll();
      if(packet != null) {
         packet.markSent();
      }

   }
}
