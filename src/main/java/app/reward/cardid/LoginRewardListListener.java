/*
 * Fills the login-reward tab (index 0) from a reply message. The body is parsed into a TextRecord
 * kept on the dialog, and each label becomes a day row built as a RewardItemRow. The number of
 * claimable days decides whether the tab head and the page title show a new marker and a count.
 */
package app.reward.cardid;

import com.valnorex.cmge.R;

import com.game.app.GameEngine;

import app.item.Item;
import app.layout.TextRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui2.ColoredTextLabel;

final class LoginRewardListListener implements PacketHandler {
    final LoginRewardDialog cardDialog;

    LoginRewardListListener(LoginRewardDialog container) {
        cardDialog = container;
    }

    @Override
    public void handlePacket(Packet packet) {
        ResponsePacket data = (ResponsePacket) packet;
        NetMessage message = data.message;
        final TextRecord loginReward = new TextRecord();
        message.parseBody(loginReward);
        cardDialog.loginRewards = loginReward;
        int newItemCount = 0;
        if (cardDialog.loginRewards != null) {
            RewardHeader page = (RewardHeader) cardDialog.rewardList.getBody(0);
            // Old rows are removed first, so a repeated reply replaces the list instead of
            // appending to it.
            page.description.removeAllChildren();
            for (int i = 0; i < cardDialog.loginRewards.getLabels().length; i++) {
                Item itemInfos = new Item();
                // The row index becomes the item position, which ClaimButtonListener later sends
                // as the claim mode.
                itemInfos.setPosition(i);
                // Each label is text 1, then the day number, then text 2, so the first row uses 1
                // and the second uses 2.
                itemInfos.setLabel(GameEngine.getInstance().getResourceString(R.string.wxol_reward_login_reward_1) + (i + 1) + GameEngine.getInstance().getResourceString(R.string.wxol_reward_login_reward_2));
                itemInfos.setTag(cardDialog.loginRewards.getLabels()[i]);
                // map the server's status code to the row's display kind
                switch (cardDialog.loginRewards.getCodes()[i]) {
                    // Code 0 becomes kind 1 (not yet open), code 1 becomes kind 2 (claimable and
                    // counted), and code 2 becomes kind 0 (received). Any other code leaves the
                    // kind a new Item starts with.
                    case 0:
                        itemInfos.setKind((byte) 1);
                        break;
                    case 1:
                        newItemCount++;
                        itemInfos.setKind((byte) 2);
                        break;
                    case 2:
                        itemInfos.setKind((byte) 0);
                        break;
                }
                RewardItemRow rewardItemRow = new RewardItemRow(cardDialog, itemInfos);

                page.description.dispatch(rewardItemRow);
            }

            // With two claimable days, the head gets the tab-0 title plus the new text, and the
            // page title reads the get_1 text, a highlighted 2, then the get_3 text.
            if (newItemCount > 0) {
                ((ColoredTextLabel) cardDialog.rewardList.getHead(0)).setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_1) + "@{#FFFFFF00|(" + GameEngine.getInstance().getResourceString(R.string.wxol_new_text) + ")}");
                ((RewardHeader) cardDialog.rewardList.getBody(0)).title.setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_1_text) + "@{#FFFFFF00|" + newItemCount + "}" + GameEngine.getInstance().getResourceString(R.string.wxol_reward_get_3_text));
            } else {
                ((ColoredTextLabel) cardDialog.rewardList.getHead(0)).setText(GameEngine.getInstance().getResourceString(R.string.wxol_reward_title_1));
            }
        }
        cardDialog.onFrame();
    }
}
