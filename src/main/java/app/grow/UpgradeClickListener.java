/*
 * Handles the click on GrowPane's dismissLabel. When the pane's descriptor level is zero or below,
 * or no player entry matched its weight, it shows a message instead of sending. Otherwise it sends
 * 14602, detaches GrowDialog, and records the action.
 */
package app.grow;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class UpgradeClickListener implements PacketHandler{

	final GrowPane owner;
	
	UpgradeClickListener(GrowPane owner){
		this.owner = owner;
	}
	
	/**
	 * packetId = 14602
	 */
	@Override
	public final void handlePacket(final Packet p){
		// Level is checked before targetFarm, so a pane failing both checks shows only the level
		// message.
		if(owner.currentInfo.getLevel() <= 0){
			Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_12_text));
		} else {
			if(owner.targetFarm == null){
				Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_grow_pane_13_text));
			} else {
				GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 14602));
				GrowDialog.INSTANCE.detach3();
				ActionManager.addAction((short) 14602, (short) 14595);
			}
		}
		return;
	}

}
