/*
 * Response handler for the skill panel: it loads a fresh RecordList from the body, shows the page
 * view in place of the detail view and lists the results.
 */
package app.skill.ui;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.player.PlayerState;
import app.bundle2.RecordList;

final class SkillSelectListener implements PacketHandler {
    final SkillPanel owner;

    SkillSelectListener(SkillPanel panel) {
        owner = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ResponsePacket response = (ResponsePacket)packet;
        owner.pageItems = null;
        owner.pageItems = new RecordList();
        response.message.parseBody(owner.pageItems);
        owner.detailPanel.setEnabled(false);
        owner.pageView.setEnabled(true);
        SkillPanel.showResults(owner);
        // For example, a weight of 30 passes (30/5 = 6) and 25 does not (25/5 = 5); when it
        // passes, the input is preset to 6 and the cost label to 30 with the resource suffix.
        if (PlayerState.INSTANCE.getPlayer().getWeight() / 5 > 5) {
            owner.inputField.setText("6");
            owner.vigourCostLabel.setText("30" + GameEngine.getInstance().getResourceString(R.string.wxol_skill_5_text));
        }
    }
}
