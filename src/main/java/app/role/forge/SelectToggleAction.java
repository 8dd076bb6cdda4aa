/*
 * Handles the toggle button and its label. With no target it shows a toast and forces the flag
 * off. Otherwise it flips the full-versus-half flag, swaps the icon and asks for the target's data
 * again.
 */
package app.role.forge;

import app.net.packet.Packet;
import app.ui2.ChoiceMenu;
import com.valnorex.cmge.R;

final class SelectToggleAction implements app.net.listener.PacketHandler {
    final ForgeWindow window;

    SelectToggleAction(ForgeWindow window) {
        this.window = window;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.window.targetRole == null) {
            com.game.app.GameEngine.showToast(com.game.app.GameEngine.getInstance().getResourceString(R.string.wxol_role_role_19_text));
            this.window.selected = false;
            this.window.toggleButton.setBackground(ChoiceMenu.checkedIcon);
        } else {
            this.window.selected = !this.window.selected;
            if (this.window.selected) {
                // The icons are inverted relative to the flag: selected=true shows the unchecked
                // icon.
                this.window.toggleButton.setBackground(ChoiceMenu.uncheckedIcon);
            } else {
                this.window.toggleButton.setBackground(ChoiceMenu.checkedIcon);
            }
            // Re-requesting makes ForgeDataListener recompute the right panel under the newly
            // chosen comparison rule.
            this.window.selectTarget(this.window.targetRole);
        }
        packet.markSent();
    }
}
