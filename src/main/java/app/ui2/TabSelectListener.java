package app.ui2;

import java.util.Iterator;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.reply.AckPacket;
import app.ui.widget.Container;

/**
 * Press handler on one head, called when the head gains focus. It enables its own body, disables
 * all the others, and reports the change.
 */
final class TabSelectListener extends BasePacketHandler {
    final TabView owner;

    public TabSelectListener(final TabView owner, final Container context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        final int selected = owner.selectedIndex;
        int i = 0;
        for (final Iterator iter = owner.tabs.iterator(); iter.hasNext(); ++i) {
            final TabPair tabPair = (TabPair) iter.next();

            if (context == tabPair.head) {
                tabPair.body.setEnabled(true);
                // The index is the head's position in the tabs list, found by the walk.
                owner.selectedIndex = i;
            } else {
                tabPair.body.setEnabled(false);
            }
        }
        if (owner.selectionListener != null) {
            // The packet carries the new index and then the old one. The old one is -1 on the
            // first selection.
            owner.selectionListener.handlePacket(new AckPacket(owner.selectedIndex, selected));
        }
    }
}
