/*
 * Handles a timed-out tab-1 claim the same way the success reply is handled, except that the
 * pending row gets kind 3 and the toast uses the time-out description. The row is still removed
 * from tab 1, and claimingCount is lowered by one.
 */
package app.reward.cardid;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.ColoredTextLabel;

final class RewardTimeoutListener implements PacketHandler {
    final LoginRewardDialog cardDialog;

    RewardTimeoutListener(LoginRewardDialog container) {
        cardDialog = container;
    }

    @Override
    public void handlePacket(Packet packet) {
    	if(cardDialog.selectedItem!=null){
            // Kind 3 makes updateState show the time-out status and drop the button's click
            // listener.
            cardDialog.selectedItem.rewardData.setKind((byte) 3);
            cardDialog.selectedItem.updateState(cardDialog.selectedItem.rewardData);
    	}
        RewardHeader page = (RewardHeader) cardDialog.rewardList.getBody(1);
        ColoredTextLabel titleLabel = (ColoredTextLabel) cardDialog.rewardList.getHead(1);
        if (cardDialog.selectedItem != null) {
            page.description.removeChild(cardDialog.selectedItem);
        }
        cardDialog.selectedItem=null;
        GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_reward_time_out_desc));
        cardDialog.claimingCount--;
        // A count of 2 drops to 1, and the new marker stays with 1. A count of 1 drops to 0, and
        // the page shows the no-reward text.
        if (cardDialog.claimingCount > 0) {
            titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_2) + "@{#FFFFFF00|(" + GameEngine.getInstance().getResourceString(R.string.wxol_new_text) + ")}");
            page.title.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_1_text) + "@{#FFFFFF00|" + cardDialog.claimingCount + "}" + GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_2_text));
        } else {
            titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_2));
            page.title.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_no_text));
        }
        packet.markSent();
    }
}
