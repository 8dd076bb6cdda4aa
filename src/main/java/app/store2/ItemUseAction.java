/*
 * Uses one envelope's item by sending message 8217 with its slot index and a count of 1, then
 * emptying the envelope. ComposePanel binds ComposeResetAction to the same number.
 */
package app.store2;

import android.util.Log;

import app.model.Envelope;
import app.model.Item;
import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public final class ItemUseAction implements PacketHandler {

    private static final boolean assertionsOff;

    public ItemUseAction(Envelope item) {
        if (!assertionsOff && item == null)
            throw new AssertionError(Log.e(getClass().getName(),
                    "execute # error!"));
        this.item = item;
        count = 1;
    }
    
    private Envelope item;

    private byte count = 1;

    @Override
    public final void handlePacket(Packet out) {
        TooltipManager.getInstance().detach3();
        Item currentItem = item.getItem();
        if (currentItem != null) {
            // Level 4 only closes the tooltip again and falls through to the send. Level 32 shows
            // a toast and returns before anything is sent. Any other level goes straight to the
            // send.
            switch (currentItem.getLevel()) {
                case 4:
                    TooltipManager.getInstance().detach3();
                    break;
                case 32:
                    GameEngine.showToast(GameEngine.getInstance()
                            .getResourceString(R.string.wxol_cannot_use_mission_item));
                    return;
            }
            Settings settings = new Settings();
            settings.setShade(item.getSlotIndex());
            settings.setOpacity(count);
            settings.markPresent(3);
            NetMessage message = NetMessage.createOutgoing((short) 8217);
            message.writeBody(settings);
            GameEngine.getInstance().getScene().send(message);
            item.setItem((Item) null);
            // The packet may be null, as when ComposeAutoAction calls in directly. An empty
            // envelope leaves the packet unmarked.
            if (out != null)
                out.markSent();
        }
    }

    static {
        assertionsOff = !ComposeBase.class.desiredAssertionStatus();
    }
}
