/*
 * Action-button handler for a MatchTeamRow: it passes the row's current match to GuildMatchPanel,
 * then refreshes and attaches the popup, as MatchConfirmListener does for round 0.
 */
package app.guild.match;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class TeamRowClickListener
  implements PacketHandler
{
  final MatchTeamRow slot;

  TeamRowClickListener(MatchTeamRow s)
  {
    this.slot = s;
  }

  @Override
  public final void handlePacket(Packet msg) {
    GuildMatchPanel.instance.setMatch(this.slot.match);
    GuildMatchPanel.instance.refresh();
    GuildMatchPanel.instance.attach();

    msg.markSent();
  }
}
