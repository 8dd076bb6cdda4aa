/*
 * Fills the tab-1 reward list from a reply message. The body is parsed into an item list, the old
 * rows are cleared, and each item becomes a RewardItemRow. It also recomputes claimingCount, which
 * RewardClaimOkListener and RewardTimeoutListener later lower, and writes the tab head and page
 * title from that count.
 */
package app.reward.cardid;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;

import app.item.Item;
import app.item.ItemGroup;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui2.ColoredTextLabel;

final class RewardListListener implements PacketHandler {
    final LoginRewardDialog cardDialog;

    RewardListListener(LoginRewardDialog container) {
        cardDialog = container;
    }

    @Override
    public void handlePacket(Packet packet) {
        ResponsePacket data = (ResponsePacket) packet;
        NetMessage message = data.message;
        // This ItemGroup is the app.item message type, not the UI container of the same name.
        final ItemGroup cardList = new ItemGroup();
        message.parseBody(cardList);
        RewardHeader page = (RewardHeader) cardDialog.rewardList.getBody(1);
        ColoredTextLabel titleLabel = (ColoredTextLabel) cardDialog.rewardList.getHead(1);
        page.description.removeAllChildren();
        Item[] items = cardList.getPrimaryItems();
        if (items != null) {
            // The count restarts at zero only when a list arrives. With a non-null but empty list
            // the loop never runs, so the titles keep their earlier text.
            cardDialog.claimingCount = 0;
            for (int i = 0; i < items.length; i++) {
                if (items[i].getKind() == 2) {
                    cardDialog.claimingCount++;
                }
                page.description.dispatch(new RewardItemRow(cardDialog, items[i]));
                // The titles are rewritten on every pass, so the last pass sets them from the full
                // count: kinds 2, 0, 2 give counts of 1, 1, then 2.
                if (cardDialog.claimingCount > 0) {
                    titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_2) + "@{#FFFFFF00|(" + GameEngine.getInstance().getResourceString(R.string.wxol_new_text) + ")}");
                    page.title.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_1_text) + "@{#FFFFFF00|" + cardDialog.claimingCount + "}" + GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_2_text));
                } else {
                    titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_2));
                    page.title.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_no_text));
                }
            }
        } else {
            // A null list shows the plain tab title and the no-reward text.
            titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_2));
            page.title.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_no_text));
        }


        packet.markSent();
    }
}
