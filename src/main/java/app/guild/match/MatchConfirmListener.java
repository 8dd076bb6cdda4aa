/*
 * Click handler for a round-0 panel's action button: it hands that panel's currentMatch to
 * GuildMatchPanel, then refreshes and attaches the popup in that order so it opens with rebuilt
 * content.
 */
package app.guild.match;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class MatchConfirmListener
  implements PacketHandler
{
  final MatchRoundPanel panel;

  MatchConfirmListener(MatchRoundPanel p)
  {
    this.panel = p;
  }

  @Override
  public final void handlePacket(Packet msg) {
    GuildMatchPanel.instance.setMatch(this.panel.currentMatch);
    GuildMatchPanel.instance.refresh();
    GuildMatchPanel.instance.attach();

    msg.markSent();
  }
}
