/*
 * Click listener for startButton. In primary mode it either sends a bodiless 13321 request at once
 * or, while FlagSettings.promptConvoyStart is set, opens the shared option dialog with a colored
 * message and adds the two start listeners. Outside primary mode the click is only marked handled.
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

final class ConvoyStartHandler implements PacketHandler {
	final ConvoySelectPanel outer;
	
	ConvoyStartHandler(ConvoySelectPanel outer) {
		this.outer = outer;
	}
	
	@Override
	public final void handlePacket(Packet packet) {
		// Clicks outside primary mode skip both the dialog and the request.
		if(this.outer.startButton.isPrimaryMode()) {
			if(FlagSettings.promptConvoyStart) {
				RecordEntry convoy = PlayerState2.instance.getStatus();
				
				// The markup switches color: white text, yellow for the status priority value and
				// for the player's height value.
				StringBuffer sb = new StringBuffer()
					.append("@{#FFFFFFFF}")
					.append(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_9_text)).append("@{#FFFFFF00}").append(convoy.getPriority()).append("@{#FFFFFFFF}")
					.append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_22_text)).append("@{#FFFFFF00}").append(PlayerState.INSTANCE.getPlayer().getHeight()).append("@{#FFFFFFFF}")
					.append(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_23_text));
				
				OptionDialog.instance.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_select_10_text), sb.toString());
				OptionDialog.instance.reset();
				OptionDialog.instance.addListener(new ConvoyStartConfirmHandler(this));
				OptionDialog.instance.addListener(new ConvoyStartFundsHandler(this));
				OptionDialog.instance.attach();
			}
			else {
				NetMessage request = NetMessage.createOutgoing((short)13321);
				GameEngine.getInstance().getScene().send(request);
			}
		}
		packet.markSent();
	}
}
