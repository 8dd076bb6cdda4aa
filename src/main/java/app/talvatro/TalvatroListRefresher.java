/*
 * Rebuilds the screen's message list from its stored match results when the selected tab differs
 * from the stored mode. Tab 0 shows every record, tab 1 only those whose round id or score equals
 * the player's type code, and any other tab leaves the list empty. The list's children and
 * messageViews are cleared and filled together, so they stay in step.
 */
package app.talvatro;

import app.data.OptionalFieldRecord;
import app.bundle.MatchResult;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui2.RichTextLabel;
import ui.layout2.HorizontalAlign;
import ui.shape.BorderElement;

final class TalvatroListRefresher implements PacketHandler {
	final TalvatroScreen screen;

	TalvatroListRefresher(TalvatroScreen screen) {
		this.screen = screen;
	}

   @Override
   public final void handlePacket(Packet packet) {
	   // Expects a non-empty selection array; index 0 is the only tab read.
	   byte tab = screen.tabGroup.getSelectedIndexes()[0];
	   // rebuild the list only when the selected tab changed; tab 1 keeps the rows involving the player
	   if (screen.mode != tab) {
		   screen.messageList.removeAllChildren();
		   screen.messageViews.clear();
		   switch (tab) {
		   case 0:
			   for (MatchResult record : screen.messageData) {
				   RichTextLabel item = new RichTextLabel(record.toString(), -1, 18);
				   item.setWidthPercent(98);
			       item.setFixedHeight();
			       item.setMargin(5, 5, 0, 0);
			       item.setHorizontalAlign(HorizontalAlign.Center);
			       item.setForeground(new BorderElement(-8954564, 1, 8));
				   screen.messageList.dispatchArrange(item);
				   screen.messageViews.add(item);
			   }
			   break;
		   case 1:
			   OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
			   for (MatchResult record : screen.messageData) {
				   // Example: with type code 3, a record with round id 7 and score 3 is kept,
				   // while one with 7 and 8 is skipped.
				   if (record.getRoundId() == player.getTypeCode()
				     || record.getScore() == player.getTypeCode()) {
					   RichTextLabel item = new RichTextLabel(record.toString(), -1, 18);
					   item.setWidthPercent(98);
				       item.setFixedHeight();
				       item.setMargin(5, 0, 0, 0);
				       item.setHorizontalAlign(HorizontalAlign.Center);
				       item.setForeground(new BorderElement(-8954564, 1, 8));
					   screen.messageList.dispatchArrange(item);
					   screen.messageViews.add(item);
				   }
			   }
			   break;
		   default:
			   break;
		   }
		   screen.mode = tab;
		   screen.messageList.scrollToBottom();
	   }
   }
}
