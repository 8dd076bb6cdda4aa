/*
 * Click handler for the next-page button: sends request 12545 for currentPage + 1, pairs 12545
 * with its 12546 response in ActionManager, and marks the click handled.
 */
package app.guild;

import app.codec.SettingsBlock;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;

final class NextPageListener implements PacketHandler {
    final GuildListScreen screen;

    NextPageListener(final GuildListScreen screen){
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage message = NetMessage.createOutgoing((short) 12545);
        SettingsBlock req = new SettingsBlock();
        // On page 2 this asks for page 3; onFrame enables the button only while currentPage is
        // below pageCount.
        req.setVersion((short) (screen.currentPage + 1));
        req.markVersionPresent();
        message.writeBody(req);
        GameEngine.getInstance().getScene().send(message);
        ActionManager.addAction((short) 12545, (short) 12546);
        packet.markSent();
    }
}
