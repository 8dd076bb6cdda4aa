/*
 * Reacts to a tab change on MasterScreen. With no room yet, it flags the screen busy, saves the
 * chosen tab, and sends an enter-hall request with that tab's bit if an entry is selected. Inside
 * a room it shows a toast chosen by the viewer's position and reselects the previously saved tab.
 * The packet is not marked sent on either path.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

final class ToggleSlotListener implements PacketHandler {
    final MasterScreen owner;
    ToggleSlotListener(MasterScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.owner.roomState == null) {
            this.owner.busy = true;
            this.owner.tabIndex = (byte) this.owner.tabBar.getSelectedIndex();
            if (this.owner.selectedInfo != null) {
                // one bit per tab
                byte slot = (byte) (1 << (this.owner.tabIndex & 0xFF));
                ActionManager.addAction((short) 8346, (short) 8347);
                MasterScreen.sendEnterHall(this.owner.selectedInfo.getCode(), slot);
            }
        } else {
            if (this.owner.getMyPosition() == 1) {
                GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_19_text));
            } else {
                GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_20_text));
            }
            // tabIndex still holds the last tab saved while outside a room, so the selection snaps
            // back to it.
            this.owner.tabBar.selectTab(this.owner.tabIndex);
        }
    }
}
