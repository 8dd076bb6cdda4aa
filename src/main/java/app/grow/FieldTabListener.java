/*
 * FieldScreen binds this single handler for both counter ids. When either fires, it reads the
 * player record afresh and rewrites one label's BlinkingText with the formatted value, chosen by
 * the packet's detail field. Any other detail value changes nothing.
 */
package app.grow;

import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.refs.ClassRefZero;
import app.ui.overlay.BlinkingText;
import app.dialog.npc.PlayerPanel;

/**
 * 刷新金币/能量显示
 */
final class FieldTabListener implements PacketHandler {
    final FieldScreen screen;

    FieldTabListener(FieldScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The id picks the label: 0x1000 refreshes the game money label from getWidth, and 0x1001
        // refreshes the gold label from getHeight.
        int type = ((ClassRefZero)packet).detail;
        // The detail value is read by casting the packet to ClassRefZero, so only packets of that
        // type may reach this handler.
        switch (type) {
            case 0x1000:
                OptionalFieldRecord data2 = PlayerState.INSTANCE.getPlayer();
                ((BlinkingText) screen.gameMoneyLabel.getBackground()).setText(PlayerPanel.formatCount(data2.getWidth()));
                break;
            case 0x1001:
                OptionalFieldRecord data1 = PlayerState.INSTANCE.getPlayer();
                ((BlinkingText) screen.goldLabel.getBackground()).setText(PlayerPanel.formatCount(data1.getHeight()));
                break;
            default:
                break;
        }
    }
}
