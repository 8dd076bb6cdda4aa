/*
 * Click handler for the dialog's right panel: it creates the shared InfoPanel on first use, shows
 * it for the defender, then calls markSent() on the event.
 */
package com.game.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class RightPanelListener implements PacketHandler {
    final BattleDialog owner;

    RightPanelListener(BattleDialog battleDialog) {
        this.owner = battleDialog;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.owner.detailPanel == null) {
            this.owner.detailPanel = new InfoPanel(this.owner);
        }
        this.owner.detailPanel.showFor(this.owner.rightPanel);
        packet.markSent();
    }
}
