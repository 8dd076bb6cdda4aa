/*
 * Click handler for a card's body. It builds a fresh RoleSlotPanel for the owner page and fills it
 * with the card's role. It then records the card as the detail page's selectedItem and shows the
 * tip centred on the card's content bounds.
 */
package app.ui.role;

import android.graphics.Rect;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

/**
 * Tap on a card's body: shows its role in full in a RoleSlotPanel tip, whose button takes it.
 */
final class RoleCardTipListener implements PacketHandler {
	final RoleSummaryPanel card;
	final RoleSelectPage owner;

	RoleCardTipListener(final RoleSummaryPanel card, final RoleSelectPage owner) {
		this.card = card;
		this.owner = owner;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		if (this.card.role != null) {
			// A new panel is made per tap, unlike RoleStatsTipListener, which reuses one shared
			// instance.
			final RoleSlotPanel tip = new RoleSlotPanel(this.owner);
			tip.showRole(this.card.role);
			// With no detail page the tip is still shown; only the selection record is skipped.
			if (this.owner.detailPage != null) {
				this.owner.detailPage.selectedItem = this.card;
			}
			final Rect bounds = this.card.getContentBounds();
			TooltipManager.getInstance().showNear(tip, bounds.centerX(), bounds.centerY());
		}
		packet.markSent();
	}
}
