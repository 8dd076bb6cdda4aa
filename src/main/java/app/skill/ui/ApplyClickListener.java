/*
 * Reacts to edits of the skill panel's count field. It limits the typed count to the player's
 * weight divided by 5 and writes the result back. It refreshes the cost label at five per unit,
 * then puts the panel in count mode with the matching icons.
 */
package app.skill.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui.draw.ImageView2;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ApplyClickListener implements PacketHandler {
   final SkillPanel owner;

   ApplyClickListener(SkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void handlePacket(Packet packet) {
      String text = this.owner.inputField.getText();
      if(text != null && text.length() > 0) {
         int value = Integer.parseInt(text);
         // values above the limit are clamped to it, 0 becomes 1
         int count = PlayerState.INSTANCE.getPlayer().getWeight() / 5;
         // With weight 37 the limit is 7: typing 10 leaves 7 and the label reads 35, typing 3
         // gives 15, and typing 0 gives 1.
         if(value <= count) {
            if(value == 0) {
               count = 1;
            } else {
               count = value;
            }
         }

         this.owner.inputField.setText("" + count);
         this.owner.vigourCostLabel.setText(count * 5 + GameEngine.getInstance().getResourceString(R.string.wxol_skill_5_text));
      }

      // Typing a count implies count mode, so mode 0 flips to 1 and the two icons swap exactly as
      // HollowSelectListener does.
      if(this.owner.mode == 0) {
         this.owner.hollowIcon.setBackground(ImageView2.create(R.drawable.select_solid));
         this.owner.solidIcon.setBackground(ImageView2.create(R.drawable.select_hollow));
         this.owner.mode = 1;
      }

   }
}
