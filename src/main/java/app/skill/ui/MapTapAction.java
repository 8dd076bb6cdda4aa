/*
 * Visit button handler: it fills the screen's shared info panel with this map's profile and shows
 * that panel as a tooltip centred on the map list, then marks the packet sent.
 */
package app.skill.ui;

import android.graphics.Rect;

import app.bundle2.PlayerProfile;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class MapTapAction implements PacketHandler {
    final MapListPanel screen;
    /**
     * The profile captured when the card was bound.
     */
    PlayerProfile info;

    MapTapAction(MapListPanel panel, PlayerProfile profile) {
        screen = panel;
        info = profile;
    }

    @Override
    public final void handlePacket(Packet packet) {
        screen.infoPanel.bindInfo(info);
        Rect rect = MapListPanel.INSTANCE.getContentBounds();
        TooltipManager.getInstance().showAligned(screen.infoPanel, rect.centerX(), rect.centerY(), HorizontalAlign.Center, VerticalAlign.Center);
        packet.markSent();
    }
}
