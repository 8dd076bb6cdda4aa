/*
 * Handles the buy action on MasterScreen. It needs battle info and a selected DetailPanel with
 * data, then checks the battle's minimum level and whether the entry is visible. Only then does it
 * record an action pair and send an enter-hall request with slot value 1. A missing selection, a
 * failed level check and a hidden entry each show a different toast, and the packet is marked sent
 * on every path.
 */
package app.master;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.valnorex.cmge.R;

final class BuyListener implements PacketHandler {
    final MasterScreen owner;
    BuyListener(MasterScreen screen) {
        this.owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (this.owner.battleInfo != null) {
            DetailPanel panel = this.owner.selectedItem;
            if (panel != null) {
                // A selected panel without info falls through with no toast.
                if (panel.info != null) {
                    if (this.owner.battleInfo.getMinLevel() > 0) {
                        if (panel.info.isVisible()) {
                            ActionManager.addAction((short) 8346, (short) 8347);
                            MasterScreen.sendEnterHall(panel.info.getCode(), (byte) 1);
                            // Remembers the requested entry, whose code ClearSlotListener and
                            // UnsetSlotListener later send.
                            this.owner.selectedInfo = panel.info;
                        } else {
                            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_16_text));
                        }
                    } else {
                        GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_17_text));
                    }
                }
            } else {
                GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_master_18_text));
            }
        }
        packet.markSent();
    }
}
