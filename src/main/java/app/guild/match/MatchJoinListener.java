/*
 * Join-button handler built by GuildMatchPanel.refresh with a sub-match index and a description.
 * When the index is above zero it registers action 14342 with 24578, puts the description into
 * BattleDialog, sends a 14342 message whose body is a LayoutBlock carrying the index, and calls
 * detach3 on the panel. With a zero or negative index it only calls markSent.
 */
package app.guild.match;

import app.layout.LayoutBlock;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleDialog;

final class MatchJoinListener
  implements PacketHandler
{
  final GuildMatchPanel panel;
  int matchId;
  String message;

  MatchJoinListener(GuildMatchPanel panel, int id, String m)
  {
    this.panel = panel;
    this.matchId = id; this.message = m;
  }

  @Override
  public final void handlePacket(Packet packet) {
    if (this.matchId > 0) {
      ActionManager.addAction((short)14342, (short)24578);
      BattleDialog.instance.setText(this.message);
      NetMessage m = NetMessage.createOutgoing((short)14342);
      LayoutBlock ls = new LayoutBlock();
      ls.setIndex(this.matchId);
      ls.enableIndex();
      m.writeBody(ls);
      GameEngine.getInstance().getScene().send(m);
      GuildMatchPanel.instance.detach3();
    }
    packet.markSent();
  }
}
