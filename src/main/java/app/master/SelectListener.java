/*
 * Makes a DetailPanel the current selection on MasterScreen. It moves the highlight from the
 * previous panel, stores the panel and its info, and shows the first tag of that info in the
 * screen's title label. Panels with no info are ignored, but the packet is still marked sent.
 */
package app.master;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import ui.layout2.Element2;

final class SelectListener extends BasePacketHandler {
    final MasterScreen owner;
    Container item;
    public SelectListener(MasterScreen screen, Container c) {
        super(c);
        this.owner = screen;
        this.item = c;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The item must be a DetailPanel; DetailPanel.setInfo passes itself when it creates this
        // listener.
        DetailPanel panel = (DetailPanel) this.item;
        if (panel.info != null) {
            if (this.owner.selectedItem != null) {
                this.owner.selectedItem.setForeground((Element2) null);
            }
            panel.setForeground(new RoundRectBox());
            this.owner.selectedItem = panel;
            this.owner.selectedInfo = panel.info;
            // getTags must return at least one element.
            this.owner.titleLabel.setRichText(panel.info.getTags()[0]);
        }
        packet.markSent();
    }
}
