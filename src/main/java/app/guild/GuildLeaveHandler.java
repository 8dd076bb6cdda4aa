/*
 * Sends opcode 12553 for one applicant's code with flag 1, then drops that applicant from the
 * GuildReviewPanel given to the constructor at once, without waiting for a reply. Unlike the menu
 * handlers it holds its own record and panel, so each instance serves exactly one applicant.
 */
package app.guild;

import app.codec.ItemRecord;
import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

public final class GuildLeaveHandler implements PacketHandler {
    private ItemRecord member;
    private GuildReviewPanel panel;

    public GuildLeaveHandler(ItemRecord member, GuildReviewPanel panel) {
        this.member = member;
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage message = NetMessage.createOutgoing((short) 12553);
        CharacterStats request = new CharacterStats();
        request.setType(this.member.getCode());
        request.addFlags(1);
        message.writeBody(request);
        GameEngine.getInstance().getScene().send(message);
        this.panel.removeApplicant(this.member);
        packet.markSent();
    }
}
