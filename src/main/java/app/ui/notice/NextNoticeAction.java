/*
 * Steps SmallNoticePanel forward one notice, updating the "(n/total)" title, the current record
 * and the shown icon and texts.
 */
package app.ui.notice;

import app.item.LabelRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class NextNoticeAction implements PacketHandler {

	// field
	final SmallNoticePanel owner;

	// constructor
	NextNoticeAction(SmallNoticePanel owner) {
		this.owner = owner;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		// At the last notice nothing changes. For example, with 3 notices index 1 becomes 2 and
		// the title ends "(3/3)"; at index 2 the click is ignored.
		if (owner.index < owner.notices.size() - 1) {
			owner.index++;
			owner.titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_small_notice) + " (" + (owner.index + 1) + "/" + owner.notices.size() + ")");
			// show only stores the record and clears detailPanel, so refreshNotice must follow to
			// redraw.
			owner.show((LabelRecord) owner.notices.get(owner.index), null);
			owner.refreshNotice();
		}
		// Marked as sent even when the index did not move.
		packet.markSent();
	}
}
