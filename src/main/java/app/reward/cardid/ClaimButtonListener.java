/*
 * Click handler for a row's claim button, attached by RewardItemRow.updateState only for claimable
 * rows. The request it sends depends on which tab of the dialog is selected.
 */
package app.reward.cardid;

import app.layout.TextRecord;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.widget.Container;

import com.game.app.GameEngine;

final class ClaimButtonListener extends BasePacketHandler {
	Container container;
    final LoginRewardDialog cardDialog;

    public ClaimButtonListener(LoginRewardDialog loginRewardDialog, Container context) {
        super(context);
        cardDialog=loginRewardDialog;
    	container=context;
    }

    @Override
    public void handlePacket(Packet packet) {
        RewardItemRow iw = (RewardItemRow) container;
        // Tab 0 holds the login rewards, so the claim goes out as message 8300 carrying only the
        // row's position as a byte mode; the third day's row, for example, sends mode 2.
        if (cardDialog.rewardList.getSelectedIndex() == 0) {
            TextRecord loginClaimPacket = new TextRecord();
            loginClaimPacket.setMode((byte) iw.rewardData.getPosition());
            loginClaimPacket.setModePresent();
            NetMessage claimPacket = NetMessage.createOutgoing((short) 8300);
            claimPacket.writeBody(loginClaimPacket);
            GameEngine.getInstance().getScene().send( claimPacket);
        } else {
        	// On other tabs the row is stored in selectedItem, so RewardClaimOkListener or
        	// RewardTimeoutListener can update and remove it when the reply arrives.
        	cardDialog.selectedItem = iw;
            NetMessage claimPacket = NetMessage.createOutgoing((short) 14082);
            iw.rewardData.clear();
            iw.rewardData.enablePosition();
            claimPacket.writeBody(iw.rewardData);
            GameEngine.getInstance().getScene().send( claimPacket);
        }
        packet.markSent();
    }
}
