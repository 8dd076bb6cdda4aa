/*
 * Handles a click on one member row of GuildMemberPanel. When pressed, it fetches the record at
 * the stored index, picks menu choice codes from the clicked member and the viewer's own level,
 * and opens GuildMemberMenu at the press position. setIndex must be called after construction, and
 * the index refers to a position in the owner's members list.
 */
package app.guild;

import app.codec.ItemRecord;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui.widget.Container;

final class MemberClickListener extends BasePacketHandler {
    final GuildMemberPanel owner;
    private int index;

    public MemberClickListener(GuildMemberPanel owner, Container container) {
        super(container);
        this.owner = owner;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public final void handlePacket(Packet packet) {
        if (context.isPressed()) {
            StatusPacket statusPacket = (StatusPacket) packet;
            ItemRecord member = (ItemRecord) owner.members.get(index);
            // selfMember is read without a null check, so setMembers must have found the player's
            // own record before any row is clicked.
            byte ownLevel = owner.selfMember.getLevel();
            byte[] choices = null;
            // This is a reference comparison: clicking one's own row offers only choice 0.
            if (member == owner.selfMember) {
                choices = new byte[]{0};
            } else {
                // Level 1 gets {0,1,2,3}. Level 2 gets {0,1,2} for members below level 3 and
                // {0,1,2,3} otherwise. Level 3 gets {0,1,2}. Any other level leaves choices null.
                switch (ownLevel) {
                    case 1:
                        choices = new byte[4];

                        for (byte i = 0; i < 4; i = (byte) (i + 1)) {
                            choices[i] = i;
                        }
                        break;
                    case 2:
                        if (member.getLevel() < 3) {
                            choices = new byte[3];

                            for (byte i = 0; i < 3; i = (byte) (i + 1)) {
                                choices[i] = i;
                            }
                        } else {
                            choices = new byte[4];

                            for (byte i = 0; i < 4; i = (byte) (i + 1)) {
                                choices[i] = i;
                            }
                        }
                        break;
                    case 3:
                        choices = new byte[3];

                        for (byte i = 0; i < 3; i = (byte) (i + 1)) {
                            choices[i] = i;
                        }
                }
            }

            GuildMemberMenu.instance.show(member, choices, statusPacket.x, statusPacket.y);
        }

        // Runs whether or not the press test passed.
        packet.markSent();
    }
}
