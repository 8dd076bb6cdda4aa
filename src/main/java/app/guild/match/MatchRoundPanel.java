/*
 * Content of one round tab. The constructor lays it out by round: round 0 shows one pairing as two
 * team labels around a VS mark, with a result line and an action button, while rounds 1, 2 and 3
 * split into two side columns holding 2, 4 and 8 MatchTeamRow slots. bind fills these widgets from
 * one received Item, or blanks them on null, and picks the hint text from the item's visible and
 * enabled flags. In round 0 it also keeps the pairing in currentMatch for MatchConfirmListener.
 */
package app.guild.match;

import com.valnorex.cmge.R;

import app.serial.Bundle2;
import app.serial.Item;
import app.ui.overlay.RoundRectBox;
import app.ui2.ItemGroup;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

final class MatchRoundPanel
  extends ItemGroup
{
  final GuildMatchScreen screen;
  /**
   * Round number from the constructor; bind uses it to choose between the round-0 labels and the
   * teamSlots path.
   */
  byte slotType;
  /**
   * Filled only for round 0; other rounds leave both entries null.
   */
  TextLabel[] teamLabels = new TextLabel[2];
  /**
   * resultLabel and actionButton are built only for round 0, and bind touches them only when
   * slotType is 0.
   */
  TextLabel resultLabel;
  TextLabel hintLabel = null;
  StyledShape actionButton;
  /**
   * Pairing bound in round 0 and read by MatchConfirmListener; a null bind leaves it unchanged.
   */
  Bundle2 currentMatch;

  /**
   * Null in round 0; in rounds 1 to 3 its length of 2, 4 or 8 sets how many bundles bind reads.
   */
  MatchTeamRow[] teamSlots;

  MatchRoundPanel(GuildMatchScreen screen, byte round) {
    this.screen = screen;
    this.slotType = round;
    fillBoth();
    setBackground(new RoundRectBox(-486539264, -10729427));

    // Built for every round; each branch below sets its alignment and margin.
    this.hintLabel = new TextLabel(" ", -1, 20);
    this.hintLabel.setFixedSize();
    dispatchArrange(this.hintLabel);

    if (round == 0) {
      for (int i = 0; i < 2; i++) {
        this.teamLabels[i] = new TextLabel(" ", -16711936, 24);

        this.teamLabels[i].setVerticalAlign(VerticalAlign.Center);
        this.teamLabels[i].setPaddingLeft(30);
        this.teamLabels[i].setFixedHeight();
        dispatchArrange(this.teamLabels[i]);
      }

      this.teamLabels[0].setMargin(50, 0, 0, 0);
      this.teamLabels[0].setTextStyle(HorizontalAlign.Right);
      this.teamLabels[1].setHorizontalAlign(HorizontalAlign.Right);

      this.teamLabels[0].setMargin(0, 0, 50, 0);

      TextLabel vsMark = new TextLabel("VS", -256, 24);
      vsMark.setFixedSize();
      vsMark.setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
      dispatchArrange(vsMark);

      this.actionButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_4_text));
      this.actionButton.setPadding(100, 36);
      this.actionButton.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
      this.actionButton.setMargin(0, 0, 0, 110);
      dispatchArrange(this.actionButton);

      // Starts disabled; bind enables it only for a visible item.
      this.actionButton.setEnabled(false);

      TextLabel resultTitle = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_5_text), -1, 24);

      resultTitle.setFixedSize();
      resultTitle.setOutlineColor(-16777216);
      resultTitle.setHorizontalAlign(HorizontalAlign.Center);
      resultTitle.setMargin(0, 20, 0, 0);
      dispatchArrange(resultTitle);

      this.resultLabel = new TextLabel(" ", -256, 24);
      this.resultLabel.setOutlineColor(-16777216);
      this.resultLabel.setFixedSize();
      this.resultLabel.setHorizontalAlign(HorizontalAlign.Center);
      // Offset derives from the title's measured height plus 25, e.g. a title 30 high gives 55, so
      // the result clears the title at any font size.
      this.resultLabel.setMargin(0, resultTitle.getHeight() + 25, 0, 0);
      dispatchArrange(resultLabel);

      this.hintLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
      this.hintLabel.setMargin(0, 0, 0, 40);
    } else {
      // Two side columns weighted 50 each, the second aligned right; side 0 slots go into column 0
      // and side 1 slots into column 1.
      ItemGroup[] sideColumns = new ItemGroup[2];
      for (int i = 0; i < 2; i++) {
        sideColumns[i] = new ItemGroup();
        sideColumns[i].setWeightAndPriority(50, 100);
        if (i == 1) { sideColumns[1].setHorizontalAlign(HorizontalAlign.Right);
        }
        this.dispatchArrange(sideColumns[i]);
      }
      switch (round) {
      case 1:
        this.teamSlots = new MatchTeamRow[2];
        // Round 1: one slot per column, with the side byte equal to its column.
        for (byte i = 0; i < 2; i = (byte)(i + 1)) {
          this.teamSlots[i] = new MatchTeamRow(screen, i);
          this.teamSlots[i].setVerticalAlign(VerticalAlign.Center);

          sideColumns[i].dispatchArrange(this.teamSlots[i]);
        }

        this.hintLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
        this.hintLabel.setMargin(0, 0, 0, 40);

        break;
      case 2:
        this.teamSlots = new MatchTeamRow[4];

        // Round 2: two slots per column, one offset by a 60 margin and one bottom-aligned with a
        // 60 margin; slots 0 and 1 are side 0, slots 2 and 3 side 1.
        this.teamSlots[0] = new MatchTeamRow(screen, (byte)0);
        this.teamSlots[0].setMargin(0, 60, 0, 0);
        sideColumns[0].dispatchArrange(this.teamSlots[0]);

        this.teamSlots[1] = new MatchTeamRow(screen, (byte)0);
        this.teamSlots[1].setVerticalAlign(VerticalAlign.Bottom);
        this.teamSlots[1].setMargin(0, 0, 0, 60);
        sideColumns[0].dispatchArrange(this.teamSlots[1]);

        this.teamSlots[2] = new MatchTeamRow(screen, (byte)1);
        this.teamSlots[2].setMargin(0, 60, 0, 0);
        sideColumns[1].dispatchArrange(this.teamSlots[2]);

        this.teamSlots[3] = new MatchTeamRow(screen, (byte)1);
        this.teamSlots[3].setVerticalAlign(VerticalAlign.Bottom);
        this.teamSlots[3].setMargin(0, 0, 0, 60);
        sideColumns[1].dispatchArrange(this.teamSlots[3]);

        this.hintLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
        this.hintLabel.setMargin(0, 0, 0, 40);

        break;
      case 3:
        sideColumns[0].setLayoutListener(Arrangers.CENTER_COLUMN);
        sideColumns[1].setLayoutListener(Arrangers.CENTER_COLUMN);

        this.teamSlots = new MatchTeamRow[8];
        // Round 3: slots 0 to 3 go to column 0 as side 0 and slots 4 to 7 to column 1 as side 1.
        for (int i = 0; i < 8; i++) {
          if (i < 4) {
            this.teamSlots[i] = new MatchTeamRow(screen, (byte)0);
            sideColumns[0].dispatchArrange(this.teamSlots[i]);
          } else {
            this.teamSlots[i] = new MatchTeamRow(screen, (byte)1);
            sideColumns[1].dispatchArrange(this.teamSlots[i]);
          }
        }

        this.hintLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
        // Round 3 gives the hint a margin of 80 instead of the 40 used by the other rounds.
        this.hintLabel.setMargin(0, 0, 0, 80);

        break;
      }

    }
  }

  /**
   * For a null item, round 0 blanks its labels and other rounds pass null to each slot. Otherwise
   * round 0 reads only the first bundle, and rounds 1 to 3 read one bundle per slot, so the item
   * needs at least 2, 4 or 8 bundles.
   */
  final void bind(Item m)
  {
    if (m == null) {
      if (this.slotType == 0) {
        this.teamLabels[0].setText(" ");
        this.teamLabels[1].setText(" ");
        this.resultLabel.setText(" ");
      } else {
        for (byte i = 0; i < this.teamSlots.length; i = (byte)(i + 1)) {
          this.teamSlots[i].bind(null, false, false);
        }
      }
    } else if (this.slotType == 0) {
      this.currentMatch = m.getBundles()[0];

      this.teamLabels[0].setText(this.currentMatch.getLeft().getLabel());
      // Each team name is clickable through a RefreshListener built for that side's bundle.
      this.teamLabels[0].setClickListener(new RefreshListener(this.screen, this.currentMatch
        .getLeft()));
      // A missing right side shows the wxol_no_text string and gets no click listener.
      if (this.currentMatch.getRight() == null) {
        this.teamLabels[1].setText(GameEngine.getInstance().getResourceString(R.string.wxol_no_text));
        this.teamLabels[1].setClickListener(null);
      } else {
        this.teamLabels[1].setText(this.currentMatch.getRight().getLabel());
        this.teamLabels[1].setClickListener(new RefreshListener(this.screen, this.currentMatch.getRight()));
      }
      // Three states: visible shows the extra bundle's label and enables the button with a
      // MatchConfirmListener; enabled but hidden shows the match_7 result and match_8 hint with
      // the button off; neither leaves a blank result and builds the hint from match_9, the item's
      // name and match_10.
      if (m.isVisible())
      {
        this.resultLabel.setText(this.currentMatch.getExtra().getLabel());
        this.hintLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_6_text));
        this.actionButton.setEnabled(true);
        this.actionButton.setClickListener(new MatchConfirmListener(this));
      } else {
        this.actionButton.setEnabled(false);
        this.actionButton.setClickListener(null);
        if (m.isEnabled()) {
          this.resultLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_7_text));
          this.hintLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_8_text));
        } else {
          this.resultLabel.setText(" ");
          this.hintLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_9_text) + m
            .getName() + GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_10_text));
        }
      }
    } else {
      // Slot i binds pairs[i] with the item's visible and enabled flags; the hint follows the same
      // three states as round 0.
      Bundle2[] pairs = m.getBundles();
      for (byte i = 0; i < this.teamSlots.length; i = (byte)(i + 1)) {
        this.teamSlots[i].bind(pairs[i], m.isVisible(), m.isEnabled());
      }

      if (m.isVisible()) {
        this.hintLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_6_text));
      } else if (m.isEnabled()) {
        this.hintLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_8_text));
      } else {
        this.hintLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_9_text) + m
          .getName() + GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_10_text));
      }
    }
  }
}
