/*
 * Click handler for side-panel slots: when its container has a background, it opens FateInfoPanel
 * for that container.
 */
package app.fate;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

final  class FateCellClickHandler extends BasePacketHandler {
    public FateCellClickHandler(Container element) {
        super(element);
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.context.getBackground() != null) {
            FateInfoPanel.getInstance().showFor(this.context);
        }
    }
}
