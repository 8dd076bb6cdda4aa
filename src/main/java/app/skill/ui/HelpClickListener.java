/*
 * Shows a small notice on the skill panel when the id SkillPanel binds for 4100 arrives. It acts
 * only while the player's weight is 0 and switch 19 is on. Then counters.getMode() picks one of
 * two notices, sized 19 or 20. UpgradeClickListener shows the same notices when a request is
 * refused for zero weight.
 */
package app.skill.ui;

import app.item.LabelRecord;
import app.item.SwitchState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui.notice.SmallNoticePanel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class HelpClickListener implements PacketHandler {
   final SkillPanel owner;

   HelpClickListener(SkillPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void handlePacket(Packet packet) {
      // In every other case the packet passes through untouched; this handler never calls
      // markSent, unlike the panel's other handlers.
      if(PlayerState.INSTANCE.getPlayer().getWeight() == 0 && SwitchState.shared.isSwitchOn((short)19)) {
         if(SwitchState.shared.counters.getMode() > 0) {
            LabelRecord switchNotice;
            (switchNotice = new LabelRecord()).setName(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_19_text));
            switchNotice.setTitle("@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_map_list_4_text));
            switchNotice.setSize((short)19);
            // Both branches use the same order: show with the panel singleton as anchor, then
            // refreshNotice, then attach.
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
   }
}
