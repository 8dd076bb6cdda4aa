/*
 * Flips the convoy view's ready flag each time it is called and sets the cancel button text to
 * match.
 */
package app.convoy;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ToggleHandler implements PacketHandler {
    final ConvoyView owner;

    ToggleHandler(ConvoyView convoyView) {
        this.owner = convoyView;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // ConvoyRenderer reads this flag: while it is false, grade 0 convoys are not drawn.
        this.owner.ready = !this.owner.ready;
        if (this.owner.ready) {
            this.owner.cancelButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_13_text));
        } else {
            this.owner.cancelButton.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_14_text));
        }
    }
}
