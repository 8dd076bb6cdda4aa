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
		// The bound event is assumed to always be a ResponsePacket.
		NetMessage msg=((ResponsePacket)packet).message;
		FlaggedStats mlist=new FlaggedStats();
		msg.parseBody(mlist);

		
		// Labels come first so each hotspot state is set before setReady decides whether the
		// hotspots draw.
		menu.scene.setLabels(mlist.getKind(), mlist.getNames());
		menu.scene.setReady(mlist.isEnabled());
		menu.progressView.setMax(mlist.getAmount());
		menu.progressView.setProgress(mlist.getCount());
		menu.levelLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_meridians_9_text)+mlist.getLevel()+GameEngine.getInstance().getResourceString(R.string.wxol_meridians_8_text));
		
		// codes must hold at least as many entries as FlaggedStats.labels, or the loop throws.
		short[] values=mlist.getCodes();
		for(int i=0;i!=menu.valueLabels.length;i++){
			menu.valueLabels[i].setText(""+values[i]);
		}
	}

}
