/*
 * Handles clicks on the forge window's detail button. The ItemListPage is created on the first
 * click only, and that same page is then rebuilt and attached on every click.
 */
package app.role.forge;

import app.net.packet.Packet;

final class DetailOpenAction implements app.net.listener.PacketHandler {
    final ForgeWindow window;

    DetailOpenAction(ForgeWindow window) {
        this.window = window;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.window.detailPanel == null) {
            this.window.detailPanel = new ItemListPage(this.window);
        }
        this.window.detailPanel.rebuildList();
        this.window.detailPanel.attach();
        packet.markSent();
    }
}
