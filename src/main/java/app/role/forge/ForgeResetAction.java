/*
 * Handler that ForgeWindow binds to the id derived from opcode 8328. It clears ActionManager's
 * default action, shows a toast, turns the confirm button off and detaches the window.
 */
package app.role.forge;

import app.net.packet.Packet;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

final class ForgeResetAction implements app.net.listener.PacketHandler {
    final ForgeWindow window;

    ForgeResetAction(ForgeWindow window) {
        this.window = window;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ActionManager.removeDefault();
        com.game.app.GameEngine.showToast(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_20_text));
        this.window.confirmButton.setPrimaryMode(false);
        // Reaches the window through the static singleton. Because ForgeWindow's private
        // constructor runs only once, this is the same object as the stored window.
        ForgeWindow.instance.detach3();
        packet.markSent();
    }
}
