/*
 * Runs when the submit button is tapped. With no record bound it only marks the packet. With zero
 * weight it may show a refusal notice, then returns. Otherwise it checks the player's empty item
 * slots: below 4 it opens a confirmation dialog whose confirm button runs ConfirmClickListener,
 * and at 4 or more it sends the request at once. Both sending paths hide the status panel and
 * register action 12293 with 12294. Both build a PlayerProfile from the record code, the
 * mode-dependent tier and autoSellWhite, and send it as opcode 12293.
 */
package app.skill.ui;

import app.data.OptionalFieldRecord;
import app.dialog.npc.PlayerStatusPanel;
import app.item.LabelRecord;
import app.item.SwitchState;
import app.bundle2.PlayerProfile;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.ui.notice.SmallNoticePanel;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleScreen2;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

final class UpgradeClickListener implements PacketHandler {
   final SkillPanel owner;

   UpgradeClickListener(SkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void handlePacket(Packet packet) {
      if(this.owner.record != null) {
         OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
         // Zero weight blocks the request in every case; a notice appears only when switch 19 is
         // on, using the same two variants as HelpClickListener.
         if(player.getWeight() == 0) {
            if(SwitchState.shared.isSwitchOn((short)19)) {
               if(SwitchState.shared.counters.getMode() > 0) {
                  LabelRecord switchNotice;
                  (switchNotice = new LabelRecord()).setName(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_19_text));
                  switchNotice.setTitle("@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_map_list_4_text));
                  switchNotice.setSize((short)19);
                  SmallNoticePanel.instance.show(switchNotice, SkillPanel.instance);
                  SmallNoticePanel.instance.refreshNotice();
                  SmallNoticePanel.instance.attach();
               } else {
                  LabelRecord notice;
                  (notice = new LabelRecord()).setName(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_8_text));
                  notice.setTitle("@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_9_text));
                  notice.setSize((short)20);
                  SmallNoticePanel.instance.show(notice, SkillPanel.instance);
                  SmallNoticePanel.instance.refreshNotice();
                  SmallNoticePanel.instance.attach();
               }
            }

            // Marks the packet and returns early, so the markSent at the end is not reached a
            // second time.
            packet.markSent();
            return;
         }

         // Three empty slots lead to the dialog; four or more skip it and send immediately.
         if(player.countEmptyItemsByIndex() < 4) {
            // ask for confirmation first; ConfirmClickListener sends the request
            this.owner.dialog = MessageDialog.createTextDialog(GameEngine.getInstance().getResourceString(R.string.wxol_mopup_view_10_text));
            // The cancel button gets a null handler; only the confirm button leads to a request.
            this.owner.dialog.addButton(GameEngine.getInstance().getResourceString(R.string.wxol_button_text_7), null);
            // Receives this listener, so it reaches the panel and its dialog through owner.owner.
            this.owner.dialog.addButton(GameEngine.getInstance().getResourceString(R.string.wxol_sure), new ConfirmClickListener(this));
            this.owner.dialog.attach();
         } else {
            // The status panel is hidden only when BattleScreen2 holds it and it is enabled.
            if(BattleScreen2.instance.containsComponent(PlayerStatusPanel.instance) && PlayerStatusPanel.instance.isEnabled()) {
               BattleScreen2 battleScreen = BattleScreen2.instance;
               BattleScreen2.setStatusPanelVisible(false);
            }

            // This branch builds the same request as ConfirmClickListener, so a change to the
            // request format has to be made in both.
            ActionManager.addAction((short)12293, (short)12294);
            PlayerProfile request;
            (request = new PlayerProfile()).setCode(this.owner.record.getCode());
            // Mode 0 sends tier 99; mode 1 with the field at "6" sends tier 6.
            if(this.owner.mode == 0) {
               request.setTier((byte)99);
            } else {
               request.setTier((byte)Integer.parseInt(this.owner.inputField.getText()));
            }

            request.setHidden(this.owner.autoSellWhite);
            request.addCoreFlags();
            NetMessage message;
            (message = NetMessage.createOutgoing((short)12293)).writeBody(request);
            GameEngine.getInstance().getScene().send(message);
         }
      }

      // Reached after either record branch and when record is null.
      packet.markSent();
   }
}
