/*
 * Singleton popup that shows one pairing, a Bundle2, with a scrollable list of sub-matchups below
 * it, each row having a join button. Callers store the pairing with setMatch, then call refresh to
 * rebuild the header labels and the list, then attach; both click listeners in this package follow
 * that order. refresh rebuilds the list from scratch on every call, and with no pairing stored it
 * calls detach3 instead of drawing. Each join button carries a MatchJoinListener holding that
 * row's sub-match index and a description.
 */
package app.guild.match;

import com.valnorex.cmge.R;

import app.layout.LayoutBlock;
import app.serial.Bundle2;
import app.ui.ThemeWindow;
import app.ui.overlay.RoundRectBox;
import app.ui2.ColoredTextLabel;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import com.game.app.GameEngine;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

public final class GuildMatchPanel
  extends ThemeWindow
{
  /**
   * Created in the static initializer with a private constructor, so every caller in this package
   * shares this one instance.
   */
  public static GuildMatchPanel instance;
  private ColoredTextLabel versusLabel;
  private ColoredTextLabel statusLabel;
  /**
   * Pairing drawn by refresh; while it is null, refresh calls detach3 instead.
   */
  private Bundle2 match;
  /**
   * List that refresh empties and refills with one row per LayoutBlock of the pairing's extra
   * bundle.
   */
  private MainScreen matchList;

  static
  {
    instance = new GuildMatchPanel();
  }

  private GuildMatchPanel() {
    setWeightAndPriority(70, 80);
    setPosition(ScreenLevel.top);
    setAlignment(HorizontalAlign.Center, VerticalAlign.Center);

    enableRefresh();

    ItemGroup mainGroup = new ItemGroup();
    mainGroup.fillBoth();
    mainGroup.setBackground(new RoundRectBox(-16777216, -9219016));
    mainGroup.setLayoutListener(LayoutStrategies.fillLastVertical);
    dispatchArrange(mainGroup);

    ItemGroup headerGroup = new ItemGroup();
    headerGroup.fillWidth();
    headerGroup.setHeightPercent(15);
    headerGroup.setLayoutListener(LayoutStrategies.fillLastVertical);

    this.versusLabel = new ColoredTextLabel(" ", -1, 24);
    this.versusLabel.setFixedSize();
    this.versusLabel.setHorizontalAlign(HorizontalAlign.Center);
    headerGroup.dispatchArrange(this.versusLabel);

    this.statusLabel = new ColoredTextLabel(" ", -1, 24);
    this.statusLabel.setFixedSize();
    this.statusLabel.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
    headerGroup.dispatchArrange(this.statusLabel);

    // Top padding derives from the versus label's height: if getHeight returns 24 here, the
    // padding is 5 + 24 * 2 = 53.
    headerGroup.setPaddingTop(5 + this.versusLabel
      .getHeight() * 2);
    mainGroup.dispatchArrange(headerGroup);

    this.matchList = new MainScreen();
    this.matchList.setPaddingLeft(96);
    this.matchList.setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);

    this.matchList.setBackground(new RoundRectBox(-16777216, -9219016));
    this.matchList.disableHorizontal();
    this.matchList.setMargin(0, 0, 0, 10);

    mainGroup.dispatchArrange(this.matchList);
  }

  /**
   * Only stores the pairing; nothing is redrawn until refresh runs, so callers must call refresh
   * after this.
   */
  public final void setMatch(Bundle2 m) {
    this.match = m;
  }

  /**
   * Clearing the list first means each call drops rows from the previous call, and a pairing with
   * no right side or no groups shows an empty list.
   */
  public final void refresh() {
    this.matchList.removeAllChildren();

    if (this.match != null) {
      // text1 is the plain title, text2 the same text with color markup
      StringBuilder text1 = new StringBuilder();
      StringBuilder text2 = new StringBuilder();

      text1.append(this.match.getLeft().getLabel());
      text2.append("@{#FFFFFF00|");
      text2.append(this.match.getLeft().getLabel());
      text2.append("}");

      text2.append(" VS ");
      text1.append(" VS ");

      // A pairing with no right side leaves a blank after VS and builds no sub-matchup rows; only
      // the title, versus label and status label are filled.
      if (this.match.getRight() == null) {
        text1.append(' ');
        text2.append(' ');
      } else {
        text1.append(this.match.getRight().getLabel());
        text2.append("@{#FF0b4da8|");
        text2.append(this.match.getRight().getLabel());
        text2.append("}");

        // Each LayoutBlock becomes one row; a null array adds none.
        LayoutBlock[] m = this.match.getExtra().getGroups();
        if (m != null) {
          for (int i = 0; i < m.length; i++) {
            ItemGroup lb = new ItemGroup();
            lb.fillWidth();
            StringBuilder sb = new StringBuilder();
            sb.append("@{#FFFFFF00|");
            sb.append(m[i].getHeader().getLabel());
            sb.append("}");
            // The resource marker goes after exactly one name: after the header name when the
            // block is visible, otherwise after the body name.
            if (m[i].isVisible()) {
              sb.append("@{#FFc34511|(" + GameEngine.getInstance().getResourceString(R.string.wxol_guild_matchinfo_1_text) + ")}");
            }
            sb.append(" VS ");
            sb.append("@{#FF0b4da8|");
            sb.append(m[i].getBody().getLabel());
            sb.append("}");
            if (!m[i].isVisible()) {
              sb.append("@{#FFc34511|(" + GameEngine.getInstance().getResourceString(R.string.wxol_guild_matchinfo_1_text) + ")}");
            }

            ColoredTextLabel l = new ColoredTextLabel(sb.toString(), -1, 18);

            l.setMargin(15, 0, 0, 0);
            l.setFixedSize();
            l.setVerticalAlign(VerticalAlign.Center);

            lb.dispatchArrange(l);

            StyledShape b = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_guild_acts_10_text));
            b.setPadding(80, 32);

            b.setHorizontalAlign(HorizontalAlign.Right);
            b.setMargin(0, 0, 15, 0);
            b.setVerticalAlign(VerticalAlign.Center);

            // The description puts the marked side first: visible gives header, resource text,
            // body; hidden gives body, resource text, header.
            StringBuilder desc = new StringBuilder();
            if (m[i].isVisible()) {
              desc.append(m[i].getHeader().getLabel());
            } else {
              desc.append(m[i].getBody().getLabel());
            }
            desc.append(GameEngine.getInstance().getResourceString(R.string.wxol_guild_matchinfo_2_text));
            if (m[i].isVisible()) {
              desc.append(m[i].getBody().getLabel());
            } else {
              desc.append(m[i].getHeader().getLabel());
            }
            // The block's index travels with the listener, and MatchJoinListener only sends a
            // request when that index is above zero.
            b.setClickListener(new MatchJoinListener(this, m[i].getIndex(), desc.toString()));

            lb.dispatchArrange(b);

            lb.setPaddingTop(40);
            this.matchList.dispatch(lb);
          }
        }
      }
      // The window title takes the plain text, while the versus label shows the colored version of
      // the same string.
      setTitle(text1.toString());
      this.versusLabel.setText(text2.toString());

      StringBuilder bd = new StringBuilder();
      // The extra bundle's label takes the left side's color when its index equals the left
      // bundle's index, otherwise the right side's color; the resource text follows in the marker
      // color.
      if (this.match.getExtra().getIndex() == this.match.getLeft().getIndex())
      {
        bd.append("@{#FFFFFF00|");
      }
      else
      {
        bd.append("@{#FF0b4da8|");
      }
      bd.append(this.match.getExtra().getLabel()).append("}");

      this.statusLabel.setText(bd.toString() + "@{#FFc34511|(" + GameEngine.getInstance().getResourceString(R.string.wxol_guild_matchinfo_3_text) + ")}");
    } else {
      detach3();
    }
  }

  @Override
  protected final void onAttached() {
    super.onAttached();

    // Scroll position is reset on each attach, after the base class handling runs.
    this.matchList.resetScroll();
  }
}
