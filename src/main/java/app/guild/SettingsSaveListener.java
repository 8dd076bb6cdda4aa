/*
 * Saves the guild settings. It reads the three inputs into a new Profile, mapping name to author,
 * announcement to subject and flag to note, the reverse of refreshInputs. It sends the profile as
 * message 12549, closes the dialog and registers an action pairing 12549 with 12581.
 */
package app.guild;

import app.codec.Profile;
import app.net.packet.Packet;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class SettingsSaveListener implements PacketHandler {
    final GuildSettingsPanel panel;

    SettingsSaveListener(GuildSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        String owner = this.panel.nameInput.getText();
        String desc = this.panel.announcementInput.getText();
        String flagIcon = this.panel.flagInput.getText();
        NetMessage msg = NetMessage.createOutgoing((short) 12549);
        Profile info = new Profile();
        info.setAuthor(owner);
        info.setSubject(desc);
        info.setNote(flagIcon);
        info.addFlags(5632);
        msg.writeBody(info);
        GameEngine.getInstance().getScene().send(msg);
        this.panel.detach3();
        // 12581 is one of the response opcodes that GuildViewPanel binds to its sync handler.
        ActionManager.addAction((short) 12549, (short) 12581);
        packet.markSent();
    }
}
