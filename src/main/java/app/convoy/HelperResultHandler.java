/*
 * Handles the helper request result on opcode 13328: it closes the countdown dialog, then reports
 * the outcome named by the returned item's kind.
 */
package app.convoy;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui2.Dialogs;
import app.data.Item;

final class HelperResultHandler implements PacketHandler {
    final ConvoyHelperPanel owner;

    HelperResultHandler(ConvoyHelperPanel convoyHelperPanel) {
        this.owner = convoyHelperPanel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = ((ResponsePacket) packet).message;
        switch (msg.getOpcode()) {
            case 13328:
                Item item = new Item();
                msg.parseBody(item);
                // The dialog is closed for every 13328 result, whatever its kind.
                this.owner.dialog.detach3();
                this.owner.dialog = null;
                // Kind 0 shows the helper_6 message and closes the whole helper panel. Kind 1
                // shows the helper_7 message and leaves the panel open. Any other kind shows
                // nothing.
                switch (item.getKind()) {
                    case 0:
                        Dialogs.showMessage("@{#FFFFFF00}" + item.getLabel() + "@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_6_text));
                        this.owner.detach3();
                        break;
                    case 1:
                        Dialogs.showMessage("@{#FFFFFF00}" + item.getLabel() + "@{#FFFFFFFF}" + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_7_text));
                        break;
                }
                packet.markSent();
                return;
            default:
                packet.markSent();
                return;
        }
    }
}
