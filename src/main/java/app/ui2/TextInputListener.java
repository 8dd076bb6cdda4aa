package app.ui2;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui.widget.Container;

/**
 * Turns a touch x into a cursor index relative to the left edge of the content, then passes the
 * view to the shared input handler.
 */
final class TextInputListener extends BasePacketHandler {
    final TextInputView owner;

    TextInputListener(final TextInputView owner, final Container context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        final TextInputView owner = TextInputListener.this.owner;
        // The packet must be a StatusPacket whose x is the touch x in the same coordinates
        // as the bounds.
        final int x = ((StatusPacket) packet).x
                - owner.getContentBounds().left;
        owner.textView.fitCursor(x);
        TextInputView.inputHandler.accept(owner);
    }
}
