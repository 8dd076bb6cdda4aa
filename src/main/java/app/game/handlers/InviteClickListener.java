/*
 * Handles PlayerMenu item 2. It detaches the menu, RankDialog and ArenaDialog, then sets the chat
 * whisper target to the selected entity's type code and first entry label.
 */
package app.game.handlers;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.chat.ChatPanel;

final class InviteClickListener implements PacketHandler {
    final PlayerMenu owner;

    InviteClickListener(PlayerMenu owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        packet.markSent();
        owner.detach3();
        RankDialog.instance.detach3();
        ArenaDialog.instance.detach3();
        ChatPanel.instance.setWhisperTarget(owner.selected.getTypeCode(),
                owner.selected.getEntries()[0].getLabel());
    }
}
