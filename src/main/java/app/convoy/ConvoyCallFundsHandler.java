/*
 * Second dialog listener that ConvoyCallHandler adds. If the status record's delay value exceeds
 * the player's height value, it shows a message and sends nothing. Otherwise it sends an outgoing
 * 13319 request with no body and stores the notice-box choice.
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
import app.ui2.Dialogs;

final class ConvoyCallFundsHandler implements PacketHandler {
	final ConvoyCallHandler outer;
	
	ConvoyCallFundsHandler(ConvoyCallHandler outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		if(PlayerState2.instance.getStatus().getDelay() > PlayerState.INSTANCE.getPlayer().getHeight()) {
			Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_11_text));
		}
		else {
			NetMessage request = NetMessage.createOutgoing((short)13319);
			GameEngine.getInstance().getScene().send(request);
			// The prompt flag changes only on the path that sent the request; after the refusal
			// message the setting stays as it was.
			FlagSettings.promptConvoyCall = !OptionDialog.instance.isNoticeChecked();
		}
	}
}
