/*
 * One pairing slot in rounds 1 to 3: two name labels, a result label and an action button drawn
 * over a LinkRenderer background. The side byte picks mirrored alignments, so side 1 right-aligns
 * both names and left-aligns the result, while side 0 right-aligns the result. bind stores the
 * pairing in match, resets the renderer's mode and highlighted fields, and sets them again only
 * for a visible pairing, when the button opens GuildMatchPanel through TeamRowClickListener.
 */
package app.guild.match;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.serial.Bundle2;
import app.ui.overlay.RoundRectBox;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class MatchTeamRow
  extends ItemGroup
{
  final GuildMatchScreen screen;
  TextLabel[] nameLabels = new TextLabel[2];
  LinkRenderer teamView;
  TextLabel resultLabel;
  StyledShape actionButton;
  /**
   * One listener per row, reused on every visible bind; it reads match when it runs, so it sees
   * the latest bound pairing.
   */
  PacketHandler teamRowClickListener = new TeamRowClickListener(this);
  /**
   * Pairing from the last bind; null after a null bind.
   */
  Bundle2 match;

  MatchTeamRow(GuildMatchScreen screen, byte roundSide) {
    this.screen = screen;
    fillWidth();
    // A quarter of the parent's height, so the four rows round 3 puts in each column fit.
    setHeightPercent(25);

    setInsetAll(10);

    // Built with the same side byte and set as the background; bind drives it through its mode and
    // highlighted fields.
    this.teamView = new LinkRenderer(screen, roundSide);
    setBackground(this.teamView);

    for (int i = 0; i < this.nameLabels.length; i++) {
      this.nameLabels[i] = new TextLabel(" ", -16711936, 18);
      this.nameLabels[i].setPaddingLeft(35);
      this.nameLabels[i].setPaddingTop(30);

      this.nameLabels[i].setBackground(new RoundRectBox(-486539264, -10729427));
    }

    this.resultLabel = new TextLabel(" ", -16711936, 18);
    this.resultLabel.setPaddingLeft(35);
    this.resultLabel.setPaddingTop(35);

    this.resultLabel.setBackground(new RoundRectBox(-486539264, -10729427));

    this.actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_10_text));
    this.actionButton.setPadding(70, 32);
    this.actionButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
    // The button is added before the names and result, which are added only after the switch has
    // set their alignment.
    dispatchArrange(this.actionButton);
    switch (roundSide)
    {case 0:
      this.nameLabels[1].setVerticalAlign(VerticalAlign.Bottom);
      this.resultLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
      break;
    case 1:
      this.nameLabels[0].setHorizontalAlign(HorizontalAlign.Right);

      this.nameLabels[1].setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);

      this.resultLabel.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
    }

    dispatchArrange(this.nameLabels[0]);
    dispatchArrange(this.nameLabels[1]);
    dispatchArrange(this.resultLabel);
  }

  final void bind(Bundle2 m, boolean visible, boolean enabled)
  {
    this.match = m;
    // Renderer state is reset on every bind, so an earlier highlight does not carry over to a null
    // or hidden pairing.
    this.teamView.mode = 0;
    this.teamView.highlighted = 0;

    if (this.match == null) {
      this.nameLabels[0].setText(" ");
      this.nameLabels[1].setText(" ");
      this.resultLabel.setText(" ");
      this.actionButton.setEnabled(false);
      this.nameLabels[0].setClickListener(null);
      this.nameLabels[1].setClickListener(null);
    } else {
      // Names carry a leading space; a missing right side leaves the second label blank and
      // without a click listener.
      this.nameLabels[0].setText(" " + this.match.getLeft().getLabel());

      this.nameLabels[0].setClickListener(new RefreshListener(this.screen, this.match.getLeft()));
      if (this.match.getRight() != null) {
        this.nameLabels[1].setText(" " + this.match.getRight().getLabel());
        this.nameLabels[1].setClickListener(new RefreshListener(this.screen, this.match.getRight()));
      } else {
        this.nameLabels[1].setText(" ");
        this.nameLabels[1].setClickListener(null);
      }

      if (visible) {
        this.teamView.mode = 1;
        // highlighted is 0 when the extra bundle's index equals the left side's and 1 otherwise;
        // e.g. left index 7 and extra index 7 give 0.
        this.teamView.highlighted = ((byte)(this.match.getExtra().getIndex() != this.match.getLeft().getIndex() ? 1 : 0));
        this.actionButton.setEnabled(true);
        this.actionButton.setClickListener(this.teamRowClickListener);
        this.resultLabel.setText(" " + this.match.getExtra().getLabel());
      } else {
        this.actionButton.setEnabled(false);
        // Hidden pairings keep the button off; when enabled the result shows the match_7 text,
        // otherwise it stays blank.
        if (!enabled) {
          this.resultLabel.setText(" ");
        } else {
          this.resultLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_7_text)); }
      }
    }
  }
}
