/*
 * Handles clicks on the forge window's confirm button. If the button is in primary mode and a
 * target role is chosen, it sends an 8328 request carrying both roles and the toggle state. If no
 * target is chosen, it shows a toast instead. When the button is not in primary mode it does
 * nothing. The packet is marked sent in every case.
 */
package app.role.forge;

import app.data.CharacterStats;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

final class ForgeConfirmAction implements app.net.listener.PacketHandler {
    final ForgeWindow window;

    ForgeConfirmAction(ForgeWindow window) {
        this.window = window;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.window.confirmButton.isPrimaryMode()) {
            if (this.window.targetRole == null) {
                com.game.app.GameEngine.showToast(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_19_text));
            } else {
                // The pending action is reset before sending, so ForgeResetAction's later
                // removeDefault acts on this request rather than an older one.
                ActionManager.resetPending();
                NetMessage msg = NetMessage.createOutgoing((short) 8328);
                CharacterStats request = new CharacterStats();
                request.setType(this.window.selectedRole.getType());
                // The target role's type travels in the request's hp field, next to the selected
                // role's type in the type field.
                request.setHp(this.window.targetRole.getType());
                request.setEnabled(this.window.selected);
                request.addFlags(268435521);
                msg.writeBody(request);
                com.game.app.GameEngine.getInstance().getScene().send(msg);
            }
        }
        packet.markSent();
    }
}
