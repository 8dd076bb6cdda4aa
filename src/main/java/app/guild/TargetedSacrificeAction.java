package app.guild;

import app.data.CharacterStats;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui.widget.Container;

final class TargetedSacrificeAction
extends BasePacketHandler {
    final SacrificePanel panel;
    CharacterStats target;

    /**
     * The panel field is assigned before super(container), as in the other handlers of this
     * package.
     */
    public TargetedSacrificeAction(SacrificePanel sacrificePanel, Container container) {
        this.panel = sacrificePanel;
        super(container);
    }

    public final void setTarget(CharacterStats characterStats) {
        this.target = characterStats;
    }

    @Override
    public final void handlePacket(Packet packet) {
        StatusPacket statusPacket = (StatusPacket)packet;
        GroupEntry.sacrifice.applySacrifice(this.target, statusPacket.level, statusPacket.flags);
        packet.markSent();
    }
}
