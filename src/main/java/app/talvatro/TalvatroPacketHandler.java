/*
 * Applies server responses to the talvatro screen. Full payloads for opcodes 8305, 8309 and 8312
 * are parsed and passed to TalvatroScreen's static helpers, 8306 replaces the camp state object,
 * and 8308 patches single fields of that state and the widgets showing them. The tag stored here
 * is what the attack and defend dialogs compare with 100. The locked field drives the exit button
 * that the request sender disables.
 */
package app.talvatro;

import app.bundle.InventoryData;
import app.bundle.MatchHistory;
import app.bundle.PlayerSnapshot;
import app.bundle.PlayerState;
import app.bundle.RecordBundle;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui.overlay.BlinkingText;

import com.game.app.GameEngine;

import com.valnorex.cmge.R;

/**
 * Dispatches talvatro responses by opcode; every packet, known opcode or not, is marked sent once
 * the switch finishes.
 */
final class TalvatroPacketHandler implements PacketHandler {
	final TalvatroScreen screen;

	TalvatroPacketHandler(TalvatroScreen screen) {
		this.screen = screen;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   // Every packet routed here is cast to ResponsePacket, so any other packet type fails with a
	   // ClassCastException.
	   NetMessage message = ((ResponsePacket) packet).message;
	   switch (message.getOpcode()) {
	   case 8305: {
		   InventoryData data = new InventoryData();
		   message.parseBody(data);
		   TalvatroScreen.applyInfo(screen, data);
		   break;
	   }
	   case 8306:
		   screen.campState = new PlayerState();
		   message.parseBody(screen.campState);
		   TalvatroScreen.applyState(screen);
		   break;
	   // Expects campState already set by an 8306 response, since each present field is written
	   // into it.
	   case 8308: {
		   // only the fields present in the update are applied
		   PlayerSnapshot stats = new PlayerSnapshot();
		   message.parseBody(stats);
		   if (stats.hasRank()) {
			   BlinkingText text = (BlinkingText) screen.rowMarks[0].getBackground();
			   screen.campState.setRank(stats.getRank());
			   // The cast makes the value concatenate as an int.
			   text.setText(" " + (int) screen.campState.getRank());
		   }
		   if (stats.hasKind()) {
			   BlinkingText text = (BlinkingText) screen.rowMarks[1].getBackground();
			   screen.campState.setKind(stats.getKind());
			   text.setText(" " + (int) screen.campState.getKind());
		   }
		   if (stats.hasCount()) {
			   BlinkingText text = (BlinkingText) screen.rowMarks[2].getBackground();
			   screen.campState.setCount(stats.getCount());
			   text.setText(" " + screen.campState.getCount());
		   }
		   if (stats.hasLevel()) {
			   BlinkingText text = (BlinkingText) screen.rowMarks[3].getBackground();
			   screen.campState.setLevel(stats.getLevel());
			   text.setText("  " + screen.campState.getLevel());
		   }
		   if (stats.hasLocked()) {
			   screen.campState.setLocked(stats.isLocked());
			   // The toast appears whenever the locked field is present, whether it locks or
			   // unlocks.
			   screen.exitButton.setEnabled(!screen.campState.isLocked());
			   GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_7_text));
		   }
		   if (stats.hasTag()) {
			   // Tag 0 only posts a notice and leaves the stored tag unchanged; any other value is
			   // stored and shown, so tag 45 sets the label to the resource text followed by 45%.
			   if (stats.getTag() == 0) {
				   screen.footer.addMessage(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_8_text));
			   } else {
				   screen.footer.addMessage(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_9_text));
				   screen.campState.setTag(stats.getTag());
				   screen.percentLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_10_text)
				     + (int) screen.campState.getTag() + "%");
			   }
		   }
		   if (stats.hasVisible()) {
			   screen.campState.setVisible(stats.isVisible());
			   if (screen.campState.isVisible()) {
				   screen.footer.setBounds(screen.modeSwitch.getContentBounds());
				   screen.footer.addMessage(GameEngine.getInstance().getResourceString(R.string.wxol_talvatro_11_text));
			   }
		   }
		   break;
	   }
	   case 8309: {
		   RecordBundle data = new RecordBundle();
		   message.parseBody(data);
		   TalvatroScreen.applyUpdate(screen, data);
		   break;
	   }
	   case 8310:
		   // Refreshes at once when the screen is attached and enabled; otherwise it only raises
		   // the static sessionActive flag.
		   if (TalvatroScreen.instance.isAttached() && TalvatroScreen.instance.isEnabled()) {
                      screen.refresh();
		   } else {
			   TalvatroScreen.sessionActive = true;
		   }
		   break;
	   case 8312: {
		   MatchHistory data = new MatchHistory();
		   message.parseBody(data);
		   TalvatroScreen.appendMessages(screen, data);
		   break;
	   }
	   default:
		   break;
	   }
	   packet.markSent();
   }
}
