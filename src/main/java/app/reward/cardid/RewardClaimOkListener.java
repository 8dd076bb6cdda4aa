/*
 * Handles the success reply for a tab-1 claim. It marks the pending row as received, removes it
 * from tab 1, clears selectedItem, shows a toast and lowers claimingCount, then rewrites the tab
 * head and page title from the new count.
 */
package app.reward.cardid;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.ColoredTextLabel;

final class RewardClaimOkListener implements PacketHandler {
    final LoginRewardDialog cardDialog;

    RewardClaimOkListener(LoginRewardDialog container) {
        cardDialog = container;
    }

    @Override
    public void handlePacket(Packet packet) {
    	if(cardDialog.selectedItem!=null){
            cardDialog.selectedItem.rewardData.setKind((byte) 0);
            cardDialog.selectedItem.updateState(cardDialog.selectedItem.rewardData);
        }
        RewardHeader page = (RewardHeader) cardDialog.rewardList.getBody(1);
        ColoredTextLabel titleLabel = (ColoredTextLabel) cardDialog.rewardList.getHead(1);
        // Only a pending row is removed.
        if (cardDialog.selectedItem != null) {
            page.description.removeChild(cardDialog.selectedItem);
        }
        // Cleared even when it was already null, so a later reply cannot act on this row.
        cardDialog.selectedItem=null;
        GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_reward_ok_text));
        cardDialog.claimingCount--;
        // A count of 3 drops to 2, and the titles keep the new marker showing 2. A count of 1
        // drops to 0, and the page shows the no-reward text.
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
