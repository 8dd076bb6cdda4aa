/*
 * Click listener for the select panel's call button. In primary mode it either sends a bodiless
 * 13319 request at once or, while FlagSettings.promptConvoyCall is set, opens the shared option
 * dialog and adds two listeners that finish the choice. Outside primary mode the click is only
 * marked handled.
 */
package app.convoy;

import app.player.PlayerState;
import app.player.PlayerState2;
import app.settings2.FlagSettings;
import app.settings2.OptionDialog;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.store.RecordEntry;

final class ConvoyCallHandler implements PacketHandler {
	final ConvoySelectPanel outer;
	
	ConvoyCallHandler(ConvoySelectPanel outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		// ConvoySelectPanel.refresh and ConvoyReplyHandler turn primary mode off when type 4 is
		// selected, so then this click sends nothing.
		if(this.outer.callButton.isPrimaryMode()) {
			if(FlagSettings.promptConvoyCall) {
				RecordEntry convoy = PlayerState2.instance.getStatus();
				
				// The markup switches color: white text, yellow for the delay value and for the
				// player's height value.
				StringBuffer sb = new StringBuffer()
					.append("@{#FFFFFFFF}")
					.append(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_9_text)).append("@{#FFFFFF00}").append(convoy.getDelay()).append("@{#FFFFFFFF}")
					.append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_22_text)).append("@{#FFFFFF00}").append(PlayerState.INSTANCE.getPlayer().getHeight()).append("@{#FFFFFFFF}")
					.append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_23_text));
				
				OptionDialog.instance.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_10_text), sb.toString());
				OptionDialog.instance.reset();
				OptionDialog.instance.addListener(new ConvoyCallConfirmHandler(this));
				OptionDialog.instance.addListener(new ConvoyCallFundsHandler(this));
				OptionDialog.instance.attach();
			}
			else {
				NetMessage request = NetMessage.createOutgoing((short)13319);
				GameEngine.getInstance().getScene().send(request);
			}
		}
		packet.markSent();
	}
}
