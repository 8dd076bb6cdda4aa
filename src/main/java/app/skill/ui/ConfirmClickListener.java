/*
 * Sends the mop-up request once the player accepts the confirmation dialog that
 * UpgradeClickListener opens. It closes that dialog, hides the status panel if it is showing and
 * registers the 12293/12294 action. It then builds the same request as UpgradeClickListener's
 * direct branch and sends it as 12293.
 */
package app.skill.ui;

import app.dialog.npc.PlayerStatusPanel;
import app.bundle2.PlayerProfile;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen2;

final class ConfirmClickListener implements PacketHandler
{
   final UpgradeClickListener owner;

   ConfirmClickListener(UpgradeClickListener e) {
      this.owner = e;
   }

   @Override
   public final void handlePacket(Packet e) {
      // owner.owner is the SkillPanel, which stored the confirmation dialog so this handler can
      // close it.
      this.owner.owner.dialog.detach3();
      if (BattleScreen2.instance.containsComponent(PlayerStatusPanel.instance) && PlayerStatusPanel.instance.isEnabled()) {
         BattleScreen2 battleScreen = BattleScreen2.instance;
         BattleScreen2.setStatusPanelVisible(false);
      }

      ActionManager.addAction((short)12293, (short)12294);
      PlayerProfile request;
      (request = new PlayerProfile()).setCode(this.owner.owner.record.getCode());
      // Mode 0 sends tier 99 instead of a count; mode 1 parses the field, which ApplyClickListener
      // keeps within the weight limit, so "6" becomes tier 6.
      if (this.owner.owner.mode == 0) {
         request.setTier((byte)99);
      } else {
         request.setTier((byte)Integer.parseInt(this.owner.owner.inputField.getText()));
      }

      request.setHidden(this.owner.owner.autoSellWhite);
      request.addCoreFlags();
      NetMessage message;
      (message = NetMessage.createOutgoing((short)12293)).writeBody(request);
      GameEngine.getInstance().getScene().send(message);
      e.markSent();
   }

}
