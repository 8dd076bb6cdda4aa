/*
 * Singleton guild-match screen with five tabs: four MatchRoundPanels for rounds 0 to 3 and an
 * EmptyMatchSlot as tab 4. onStart builds the tabs and binds MatchPacketListener to opcode 14337;
 * onFrame registers action 14336 with 14337 and sends a 14336 message. The listener parses the
 * reply into matchData and calls updateRounds, which binds each round's item to its panel.
 * onDetached unbinds every round panel and drops matchData.
 */
package app.guild.match;

import com.valnorex.cmge.R;

import app.model.Item;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.serial.Group;
import app.ui2.ColoredTextLabel;
import app.ui2.TabView;
import app.bitmap.BitmapLoader;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleDialog;
import com.game.ui.BattleScreen;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;

public final class GuildMatchScreen
  extends BattleScreen
{
  public static GuildMatchScreen instance;
  /**
   * Created in onStart, like the titles and the empty slot, so updateRounds can only run after
   * onStart.
   */
  TabView roundList;
  /**
   * Indexed by an item's kind, 0 to 3; tab 4 is the empty slot.
   */
  MatchRoundPanel[] rounds;
  EmptyMatchSlot emptySlot;
  /**
   * Last parsed reply, set by MatchPacketListener and cleared in onDetached.
   */
  Group matchData;
  private PacketHandler packetListener;

  static
  {
    instance = new GuildMatchScreen();
  }

  /**
   * Tab headers: entries 0 to 3 head the round panels and entry 4 heads the empty slot.
   */
  ColoredTextLabel[] titles = new ColoredTextLabel[5];

  private GuildMatchScreen() {
    this.rounds = new MatchRoundPanel[4];
    this.packetListener = new MatchPacketListener(this);

    setWeightAndPriority(90, 90);
    setAlignment(HorizontalAlign.Center, VerticalAlign.Center);

    setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_name_func_79_text));
  }

  // Fills the round tabs from the received match data
  static void updateRounds(GuildMatchScreen screen) {
    // All four round headers are disabled first, then each item re-enables the header and binds
    // the panel picked by its kind. With items present the tab of the first item's kind is
    // selected; with a null or empty array tab 4 is selected instead. Example: kinds 2 and 3
    // enable tabs 2 and 3 and select tab 2.
    int i = 0;
    app.serial.Item[] items = screen.matchData.getItems();
    // The empty slot gets the data's label whatever the items hold.
    screen.emptySlot.nameLabel.setRichText(screen.matchData.getLabel());
    for (int j = 0; j < 4; j++) {
      screen.titles[j].setEnabled(false);
    }
    if (items != null) {
      byte recentRound = items.length > 0 ? items[0].getKind() : 0;
      for (; i < items.length; i++) {
        byte round = items[i].getKind();
        screen.titles[round].setEnabled(true);
        screen.rounds[round].bind(items[i]);
      }
      if (items.length > 0) {
        screen.roundList.selectTab(recentRound);
        return;
      }
    }
    screen.roundList.selectTab(4);
  }

  @Override
  protected final void onStart()
  {
    super.onStart();

    this.roundList = new TabView((byte)0);
    this.roundList.fillBoth();
    this.roundList.setTabSize(40);

    dispatchArrange(this.roundList);

    this.titles[0] = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_1_text), Item.colorValues[4], 20);
    // Headers 1 to 3 share one pattern: a number, a resource text, a second number, with the
    // numbers in one palette color and the text in another; the pairs run 4/2, 8/4, 16/8.
    this.titles[1] = new ColoredTextLabel("   @{#" + Item.colorHexes[4] + "|4 }@{#" + Item.colorHexes[0] + "|" + GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_2_text) + " }@{#" + Item.colorHexes[4] + "|2 }", Item.colorValues[0], 20);
    this.titles[2] = new ColoredTextLabel("   @{#" + Item.colorHexes[4] + "|8 }@{#" + Item.colorHexes[0] + "|" + GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_2_text) + " }@{#" + Item.colorHexes[4] + "|4 }", Item.colorValues[0], 20);
    this.titles[3] = new ColoredTextLabel("   @{#" + Item.colorHexes[4] + "|16 }@{#" + Item.colorHexes[0] + "|" + GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_2_text) + " }@{#" + Item.colorHexes[4] + "|8 }", Item.colorValues[0], 20);
    this.titles[4] = new ColoredTextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_guild_match_3_text), -1, 20);

    byte i = 0;

    // Each header gets the same bitmap background; indices 0 to 3 pair with a new MatchRoundPanel
    // for that round and index 4 with the empty slot, so tab index equals round kind.
    for (; i < this.titles.length; i = (byte)(i + 1)) {
      BitmapElement b = new BitmapElement(BitmapLoader.getUiImage(172), BitmapLoader.getUiImage(169));
      b.setTileMode((byte)0);
      this.titles[i].setBackground(b);
      this.titles[i].setPaddingLeft(18);
      this.titles[i].fillHeight();
      this.titles[i].setHorizontalAlign(HorizontalAlign.Center);

      if (i < 4) {
        this.rounds[i] = new MatchRoundPanel(this, i);
        this.roundList.addTab(this.titles[i], this.rounds[i]);
      } else {
        this.emptySlot = new EmptyMatchSlot(this);
        this.roundList.addTab(this.titles[i], this.emptySlot);
      }
    }

    // Replies with opcode 14337 are routed to the listener built in the constructor.
    bind((short)14337, this.packetListener);
  }

  @Override
  protected final void onAttached()
  {
    // Registers this screen with BattleDialog as the active widget in phase 1.
    BattleDialog.phase = 1;
    BattleDialog.activeWidget = this;
  }

  @Override
  protected final void onDetached() {
    for (int i = 0; i < 4; i++) {
      // A null bind blanks each round's labels and slots, so reopening the screen shows no old
      // team names before a new reply arrives.
      this.rounds[i].bind((app.serial.Item)null);
    }
    this.matchData = null;

    super.onDetached();
  }

  @Override
  protected final void onFrame() {
    super.onFrame();

    // Each onFrame call registers action 14336 with 14337 and sends a 14336 message; the reply
    // reaches MatchPacketListener.
    ActionManager.addAction((short)14336, (short)14337);
    NetMessage m = NetMessage.createOutgoing((short)14336);
    GameEngine.getInstance().getScene().send(m);
  }
}
