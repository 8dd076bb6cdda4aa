/*
 * Click handler that fills the shared RoleInfoPanel.instance with the panel's role and shows it
 * centred on the panel. Because the instance is shared, a later tap replaces whatever an open tip
 * is showing.
 */
package app.ui.role;

import android.graphics.Rect;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

/**
 * Tap on an offer: shows its role in RoleInfoPanel, whose confirm recruits it (8278). An empty
 * offer shows nothing.
 */
final class RoleStatsTipListener implements PacketHandler {
	final RoleStatsPanel panel;

	RoleStatsTipListener(final RoleStatsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void handlePacket(final Packet packet) {
		if (this.panel.role != null) {
			RoleInfoPanel.instance.showRole(this.panel.role);
			final Rect bounds = this.panel.getContentBounds();
			TooltipManager.getInstance().showNear(RoleInfoPanel.instance, bounds.centerX(), bounds.centerY());
		}
		// Called on both paths, with or without a role.
		packet.markSent();
	}
}
