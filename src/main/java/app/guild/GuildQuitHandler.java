/*
 * Sends opcode 12545 carrying the guild list's current page as the settings version, sets the view
 * panel's loaded flag and registers the pair 12545 and 12546 with ActionManager. It then replaces
 * the view panel with the refreshed guild list screen.
 */
package app.guild;

import app.codec.SettingsBlock;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;

final class GuildQuitHandler implements PacketHandler {
    final GuildViewPanel owner;

    GuildQuitHandler(GuildViewPanel owner_) {
        this.owner = owner_;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage message = NetMessage.createOutgoing((short) 12545);
        SettingsBlock settings = new SettingsBlock();
        // The page is cast to short, so a page above 32767 would wrap to a negative value.
        settings.setVersion((short) GuildListScreen.instance.getCurrentPage());
        settings.markVersionPresent();
        message.writeBody(settings);
        GameEngine.getInstance().getScene().send(message);
        owner.loaded = true;
        ActionManager.addAction((short) 12545, (short) 12546);
        owner.detach3();
        GuildListScreen.instance.attachWithRefresh();
        packet.markSent();
    }
}
