/*
 * Handles reply 13569, bound in MeridianMenu.onStart, by parsing a FlaggedStats body and pushing
 * it into the scene, progress bar, level label and value labels.
 */
package app.meridian;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.stats.FlaggedStats;
import com.game.app.GameEngine;

final class RewardClick implements PacketHandler{
	final MeridianMenu menu;

	RewardClick(MeridianMenu menu) {
		this.menu = menu;
	}
	@Override
	public final void handlePacket(Packet packet) {
		// Casts the packet to ResponsePacket; any other packet type would throw
		// ClassCastException.
		NetMessage msg=((ResponsePacket)packet).message;
		FlaggedStats info=new FlaggedStats();
		msg.parseBody(info);

		
		// The kind becomes the current hotspot index, so hotspots before it show as done and later
		// ones as plain.
		menu.scene.setLabels(info.getKind(), info.getNames());
		menu.scene.setReady(info.isEnabled());
		// The maximum is set before the progress so the count is measured against the new total.
		menu.progressView.setMax(info.getAmount());
		menu.progressView.setProgress(info.getCount());
		menu.levelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_9_text)+info.getLevel()+GameEngine.getInstance().getResourceString(R.string.wxol_meridians_8_text));
		
		short[] values=info.getCodes();
		// Loops over the label array, so the parsed codes need at least FlaggedStats.labels.length
		// entries.
		for(int i=0;i!=menu.valueLabels.length;i++){
			menu.valueLabels[i].setText(""+values[i]);
		}
	}

}
