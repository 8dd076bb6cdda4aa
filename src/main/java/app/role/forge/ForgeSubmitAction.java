/*
 * Handles the reset button of the upgrade screen. If a role is selected in the preview screen and
 * reset is in primary mode, it disarms the button and sends an 8264 request for the screen's
 * selected slot. It then zeroes the screen's attribute points and sets pendingReload. The packet
 * is always marked sent.
 */
package app.role.forge;

import app.data.Attributes;
import app.data.CharacterStats;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class ForgeSubmitAction implements app.net.listener.PacketHandler {
    final UpgradeScreen forge;

    ForgeSubmitAction(UpgradeScreen forge) {
        this.forge = forge;
    }

    @Override
    public final void handlePacket(Packet packet) {
        CharacterStats role = (RoleScreen2.previewInstance.getSelectedRole());
        if (role == null) {
            packet.markSent();
            return;
        }
        if (this.forge.resetButton.isPrimaryMode()) {
            // The button is disarmed before sending, so a repeat click cannot queue a second
            // request.
            this.forge.resetButton.setPrimaryMode(false);
            NetMessage msg = NetMessage.createOutgoing((short) 8264);
            Attributes attributes = new Attributes();
            // The slot is sent as a one-bit mask: slot 2 gives 1<<2 = 4. Slot 7 gives 128, which
            // becomes -128 after the byte cast.
            attributes.setKind((byte) (1 << forge.selectedSlot));
            attributes.setExtra(role.getType());
            attributes.markKindAndExtra();
            msg.writeBody(attributes);
            com.game.app.GameEngine.getInstance().getScene().send(msg);
            // Local attribute points are cleared right after sending, without waiting for a reply.
            for (int i = 0; i < forge.attrPoints.length; i++) {
                forge.attrPoints[i] = 0;
            }
            forge.pendingReload = true;
        }
        packet.markSent();
    }
}
