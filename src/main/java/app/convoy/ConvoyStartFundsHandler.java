/*
 * Second dialog listener that ConvoyStartHandler adds. If the status delay value exceeds the
 * player's height value, it shows a toast and sends nothing. Otherwise it sends a bodiless 13321
 * request and stores the notice-box choice.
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

final class ConvoyStartFundsHandler implements PacketHandler {
	final ConvoyStartHandler outer;
	
	ConvoyStartFundsHandler(ConvoyStartHandler outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		if(PlayerState2.instance.getStatus().getDelay() > PlayerState.INSTANCE.getPlayer().getHeight()) {
			GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_11_text));
		}
		else {
			NetMessage request = NetMessage.createOutgoing((short)13321);
			GameEngine.getInstance().getScene().send(request);
			// The prompt flag changes only after a send; the toast path leaves the setting as it
			// was.
			FlagSettings.promptConvoyStart = !OptionDialog.instance.isNoticeChecked();
		}
	}
}
