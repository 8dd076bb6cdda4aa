/*
 * Steps SmallNoticePanel back one notice, refreshing the title counter and the shown record.
 */
package app.ui.notice;

import app.item.LabelRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class PrevNoticeAction implements PacketHandler {

	// field
	final SmallNoticePanel owner;

	// constructor
	PrevNoticeAction(SmallNoticePanel owner) {
		this.owner = owner;
	}

	// method
	@Override
	public final void handlePacket(Packet packet) {
		// At the first notice nothing changes. For example, at index 2 of 3 the index becomes 1
		// and the title ends "(2/3)".
		if (owner.index > 0) {
			owner.index--;
			owner.titleLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_small_notice) + " (" + (owner.index + 1) + "/" + owner.notices.size() + ")");
			// show stores the record and clears detailPanel; refreshNotice then redraws.
			owner.show((LabelRecord) owner.notices.get(owner.index), null);
			owner.refreshNotice();
		}
		// Marked as sent whether or not the index moved.
		packet.markSent();
	}
}
