/*
 * Click action for a row's second button in GuildMemberListPanel. For role 0 only, it asks for
 * confirmation about the member at the captured row index and passes that member's code with byte
 * 0 to an OptionListener. For any other role the click does nothing.
 */
package app.guild;

import app.codec.ItemRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class GuildRemoveHandler implements PacketHandler {
    final GuildMemberListPanel owner;
    private int index;

    public GuildRemoveHandler(GuildMemberListPanel owner_, int index) {
        this.owner = owner_;
        this.index = index;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ItemRecord record = (ItemRecord) owner.members.get(this.index);
        if (owner.role == 0) {
            Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_member_view_7_text) + record.getLabel()
                    + GameEngine.getInstance().getResourceString(R.string.wxol_member_view_8_text), new OptionListener(record.getCode(), (byte) 0), null);
        }

    }
}
