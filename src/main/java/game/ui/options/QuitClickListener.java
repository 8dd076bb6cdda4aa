/*
 * Handler for the options screen's last button; each click opens the exit dialog through
 * ExitDialogs and does not call markSent.
 */
package game.ui.options;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.ExitDialogs;

final class QuitClickListener
implements PacketHandler {
    final OptionsScreen owner;

    QuitClickListener(OptionsScreen screen) {
        owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ExitDialogs.showExitDialog();
    }
}
