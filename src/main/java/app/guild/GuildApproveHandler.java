/*
 * Click action for a row's first button in GuildMemberListPanel. It looks up the member at the row
 * index captured when the row was built and asks for confirmation, wiring the dialog to an
 * OptionListener for that member's code. The panel's role picks both the message text and the
 * listener's byte argument: 1 for role 1, 0 for any other role.
 */
package app.guild;

import app.codec.ItemRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class GuildApproveHandler implements PacketHandler {
    final GuildMemberListPanel owner;
    private int index;

    /**
     * index is a position in owner.members at the time the rows were built, not a member code.
     */
    public GuildApproveHandler(GuildMemberListPanel owner_, int index) {
        this.owner = owner_;
        this.index = index;
    }

    @Override
    public final void handlePacket(Packet packet) {
        ItemRecord record = (ItemRecord) owner.members.get(this.index);
        if (owner.role == 1) {
            Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_member_view_4_text) + record.getLabel()
                    + GameEngine.getInstance().getResourceString(R.string.wxol_shop_28_text), new OptionListener(record.getCode(), (byte) 1), null);
        } else {
            Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_member_view_5_text) + record.getLabel()
                    + GameEngine.getInstance().getResourceString(R.string.wxol_member_view_6_text), new OptionListener(record.getCode(), (byte) 0), null);
        }

    }
}
