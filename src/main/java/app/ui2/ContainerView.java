/*
 * A focus-root scroll panel that arranges its items with Arrangers.CENTER_COLUMN; addItem appends
 * tree rows, and the focus and status hooks pass straight to the superclass.
 */
package app.ui2;

import app.net.listener.PacketHandler;
import app.net.packet.status.StatusPacket;
import ui.layout.Arrangers;

public final class ContainerView extends ScrollPanel {
    public ContainerView() {
        super();
        setLayoutListener(Arrangers.CENTER_COLUMN);
        makeFocusRoot();
    }

    public final void setFocusChangeListener(final PacketHandler listener) {
        setFocusListener(listener);
    }

    @Override
    public final void handleStatus(StatusPacket packet) {
        super.handleStatus(packet);
    }

    public final void addItem(final TreeItem item) {
        appendComponent(item);
    }
}
