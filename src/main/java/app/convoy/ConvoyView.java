/*
 * Full-screen convoy screen, built once as a static singleton: the constructor lays out two
 * currency boxes, a column of six status rows in three pairs, action buttons and two bottom
 * panels, then binds server responses to its handlers. refresh and the three refresh…Row methods
 * read the player status from PlayerState2 and, for each pair, show the count row or the countdown
 * row depending on whether a status value is positive. The convoys list is shared by
 * advanceConvoy, the tap listener and refreshFirstRow. onAttached switches the scene and battle
 * dialog to this screen and starts a refresh timer; onDetached undoes both and must follow an
 * attach.
 */
package app.convoy;

import app.bitmap.BitmapLoader;
import app.bundle2.ItemData;
import app.data.OptionalFieldRecord;
import app.data.ShortValue;
import app.dialog.npc.PlayerPanel;
import app.net.listener.PacketHandler;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.player.PlayerState2;
import app.refs.ClassRefZero;
import app.store.RecordEntry;
import app.timer.EventTimer;
import app.ui.draw.ImageView2;
import app.ui.overlay.BlinkingText;
import app.ui.widget.Container;
import app.ui2.CountdownView;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.RegisteredView;
import app.ui2.RichTextLabel;
import app.ui2.ScreenLevel;
import app.ui2.StyledShape;
import app.ui2.TextLabel;
import ui.layout.Arrangers;
import ui.layout.Layouts;
import ui.layout2.Element2;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BitmapElement;
import com.game.app.GameEngine;
import com.game.ui.BattleDialog;
import com.game.ui.BattleScreen2;
import com.valnorex.cmge.R;
import game.scene.SceneManager;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConvoyView extends RegisteredView
{
   /**
    * The sole instance, created by the static initializer; the constructor is private.
    */
   public static ConvoyView instance;
   ItemGroup row1;
   ItemGroup row2;
   ItemGroup row3;
   ItemGroup row4;
   ItemGroup row5;
   ItemGroup row6;
   private BlinkingText count1Label;
   private BlinkingText count2Label;
   private BlinkingText count3Label;
   BlinkingText goldLabel;
   BlinkingText gameMoneyLabel;
   private StyledShape firstButton;
   private StyledShape secondButton;
   StyledShape cancelButton;
   private StyledShape helpButton;
   private Container skinView;
   private StyledShape closeButton;
   private StyledShape pendingButton;
   private PacketHandler chatHandler;
   private PacketHandler timerTask;
   private PacketHandler packetHandler;
   private PacketHandler tapHandler;
   private MainScreen rightPanel;
   MainScreen leftPanel;
   CountdownView row2Counter;
   CountdownView row4Counter;
   CountdownView row6Counter;
   private EventTimer refreshTimer;
   boolean ready;
   boolean row2Shown;
   boolean row4Shown;
   /**
    * Holds ConvoyEntry objects, raw-typed. Because the list is copy-on-write, the tap listener can
    * iterate while advanceConvoy removes entries without a ConcurrentModificationException.
    * onDetached clears it.
    */
   CopyOnWriteArrayList convoys;
   boolean row6Shown;
   /**
    * One timestamp per entry of intervals, all set to construction time.
    */
   long[] lastUpdate;
   /**
    * Five step intervals. The static initializer fills in defaults before the constructor
    * overwrites them with screen-scaled values.
    */
   static short[] intervals;
   /**
    * Set by markConvoyStarted and cleared by onDetached.
    */
   boolean convoyStarted;

   private ConvoyView()
   {
      this.convoys = new CopyOnWriteArrayList();
      this.ready = true;
      this.lastUpdate = new long[5];
      this.chatHandler = new StatUpdateHandler(this);
      this.timerTask = new SendRequestHandler(this);
      this.packetHandler = new ConvoyPacketHandler(this);
      this.tapHandler = new MapTapListener(this);
      // intervals are scaled to the screen width
      short screenWidth = GameEngine.getInstance().getScreenWidth();
      // At 800 px wide these give 750, 1125, 1500, 1500, 1875, the same as the static defaults. At
      // 1280 px they give 468, 703, 937, 937, 1171, because integer division truncates. A width of
      // zero throws ArithmeticException.
      intervals[0] = (short)(600000 / screenWidth);
      intervals[1] = (short)(900000 / screenWidth);
      intervals[2] = (short)(1200000 / screenWidth);
      intervals[3] = (short)(1200000 / screenWidth);
      intervals[4] = (short)(1500000 / screenWidth);
      // The view fills the screen, ConvoyRenderer draws its foreground, and taps anywhere on it go
      // to MapTapListener.
      this.setPosition(ScreenLevel.mid);
      this.fillBoth();
      this.setLayoutListener(Layouts.DEFAULT);
      this.setForeground(new ConvoyRenderer(this));
      this.setClickListener(this.tapHandler);
      // Gold and game money each get an icon box and a text box, placed 10/50 and 120/160 from the
      // left; refresh writes the two labels.
      Container goldIcon = new Container();
      goldIcon.setPadding(30, 20);
      goldIcon.setMargin(10, 10, 0, 0);
      goldIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(179)));
      this.appendComponent(goldIcon);
      Container goldBox = new Container();
      goldBox.setPadding(56, 25);
      goldBox.setMargin(50, 8, 0, 0);
      this.goldLabel = new BlinkingText(-256);
      goldBox.setBackground(this.goldLabel);
      this.appendComponent(goldBox);
      Container gameMoneyIcon = new Container();
      gameMoneyIcon.setPadding(30, 20);
      gameMoneyIcon.setMargin(120, 10, 0, 0);
      gameMoneyIcon.setBackground(new BitmapElement(BitmapLoader.getUiImage(180)));
      this.appendComponent(gameMoneyIcon);
      Container gameMoneyBox = new Container();
      gameMoneyBox.setPadding(56, 25);
      gameMoneyBox.setMargin(160, 8, 0, 0);
      this.gameMoneyLabel = new BlinkingText(-256);
      gameMoneyBox.setBackground(this.gameMoneyLabel);
      this.appendComponent(gameMoneyBox);
      // Column holding the six rows in three pairs, then the two action buttons, stacked in the
      // order they are added below.
      ItemGroup rowColumn = new ItemGroup();
      rowColumn.setWeightAndPriority(30, 40);
      rowColumn.setMargin(10, 40, 0, 0);
      rowColumn.setLayoutListener(Arrangers.CENTER_COLUMN);
      this.appendComponent(rowColumn);
      this.row1 = new ItemGroup();
      this.row1.fillWidth();
      this.row1.setLayoutListener(Arrangers.ROW);
      rowColumn.dispatchArrange(this.row1);
      TextLabel row1Title = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_1_text), -1, 18);
      row1Title.enableOutline();
      row1Title.enableOutline();
      row1Title.setOutlineColor(-16777216);
      this.row1.dispatchArrange(row1Title);
      // Top padding equal to the title's height makes the row as tall as its title; every row
      // repeats this.
      this.row1.setPaddingTop(row1Title.getHeight());
      // Count box 60 wide and as tall as the title; refresh writes the mode count into its label.
      Container count1Box = new Container();
      count1Box.setPadding(60, row1Title.getHeight());
      count1Box.setMargin(10, 0, 0, 0);
      this.count1Label = new BlinkingText(-1);
      this.count1Label.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_2_text));
      count1Box.setBackground(this.count1Label);
      this.row1.dispatchArrange(count1Box);
      // Row 2 pairs with row 1: it holds a countdown of the status total plus the pending button,
      // and replaces row 1 while the total is positive.
      this.row2 = new ItemGroup();
      this.row2.fillWidth();
      this.row2.setLayoutListener(Arrangers.ROW);
      rowColumn.dispatchArrange(this.row2);
      TextLabel row2Title = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_3_text), -1, 18);
      row2Title.enableOutline();
      row2Title.enableOutline();
      row2Title.setOutlineColor(-16777216);
      this.row2.dispatchArrange(row2Title);
      this.row2.setPaddingTop(row2Title.getHeight());
      this.row2Counter = new CountdownView();
      this.row2Counter.setPadding(80, row2Title.getHeight());
      this.row2Counter.setMargin(10, 0, 0, 0);
      this.row2.dispatchArrange(this.row2Counter);
      StyledShape pending = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_4_text));
      pending.setPadding(80, 30);
      pending.setMargin(10, 0, 0, 0);
      pending.setVerticalAlign(VerticalAlign.Center);
      this.row2.dispatchArrange(pending);
      // The pending button sends the code-0 request through ChatListener. setPendingCount and
      // refresh disable it when the count is zero.
      pending.setClickListener(new ChatListener(this));
      this.pendingButton = pending;
      // Rows 3 and 4 pair on the status timeout: row 3 shows the tag count and row 4 counts the
      // timeout down.
      this.row3 = new ItemGroup();
      this.row3.fillWidth();
      this.row3.setLayoutListener(Arrangers.ROW);
      rowColumn.dispatchArrange(this.row3);
      TextLabel row3Title = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_5_text), -1, 18);
      row3Title.enableOutline();
      row3Title.enableOutline();
      row3Title.setOutlineColor(-16777216);
      this.row3.dispatchArrange(row3Title);
      this.row3.setPaddingTop(row3Title.getHeight());
      Container count2Box = new Container();
      count2Box.setPadding(60, row3Title.getHeight());
      count2Box.setMargin(10, 0, 0, 0);
      this.count2Label = new BlinkingText(-1);
      this.count2Label.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_6_text));
      count2Box.setBackground(this.count2Label);
      this.row3.dispatchArrange(count2Box);
      this.row4 = new ItemGroup();
      this.row4.fillWidth();
      this.row4.setLayoutListener(Arrangers.ROW);
      rowColumn.dispatchArrange(this.row4);
      TextLabel row4Title = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_7_text), -1, 18);
      row4Title.enableOutline();
      row4Title.enableOutline();
      row4Title.setOutlineColor(-16777216);
      this.row4.dispatchArrange(row4Title);
      this.row4.setPaddingTop(row4Title.getHeight());
      this.row4Counter = new CountdownView();
      this.row4Counter.setPadding(150, row4Title.getHeight());
      this.row4Counter.setMargin(10, 0, 0, 0);
      this.row4.dispatchArrange(this.row4Counter);
      // Rows 5 and 6 pair on the status limit: row 5 shows the level count and row 6 counts the
      // limit down. Row 5 starts with the same resource text as row 3.
      this.row5 = new ItemGroup();
      this.row5.fillWidth();
      this.row5.setLayoutListener(Arrangers.ROW);
      rowColumn.dispatchArrange(this.row5);
      TextLabel row5Title = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_8_text), -1, 18);
      row5Title.enableOutline();
      row5Title.enableOutline();
      row5Title.setOutlineColor(-16777216);
      this.row5.dispatchArrange(row5Title);
      this.row5.setPaddingTop(row5Title.getHeight());
      Container count3Box = new Container();
      count3Box.setPadding(60, row5Title.getHeight());
      count3Box.setMargin(10, 0, 0, 0);
      this.count3Label = new BlinkingText(-1);
      this.count3Label.setText(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_6_text));
      count3Box.setBackground(this.count3Label);
      this.row5.dispatchArrange(count3Box);
      this.row6 = new ItemGroup();
      this.row6.fillWidth();
      this.row6.setLayoutListener(Arrangers.ROW);
      rowColumn.dispatchArrange(this.row6);
      TextLabel row6Title = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_9_text), -1, 18);
      row6Title.enableOutline();
      row6Title.enableOutline();
      row6Title.setOutlineColor(-16777216);
      this.row6.dispatchArrange(row6Title);
      this.row6.setPaddingTop(row6Title.getHeight());
      this.row6Counter = new CountdownView();
      this.row6Counter.setPadding(150, row6Title.getHeight());
      this.row6Counter.setMargin(10, 0, 0, 0);
      this.row6.dispatchArrange(this.row6Counter);
      // firstButton opens the select panel through ResetListener. It is enabled only when the
      // timeout is not positive and the tag is positive.
      StyledShape first = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_10_text));
      first.setPadding(100, 36);
      first.setMargin(20, 10, 0, 0);
      first.setClickListener(new ResetListener(this));
      rowColumn.dispatchArrange(first);
      this.firstButton = first;
      // secondButton sends the code-1 request through HelpListener and is enabled only while the
      // timeout is positive.
      StyledShape second = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_11_text));
      second.setPadding(100, 36);
      second.setMargin(20, 10, 0, 0);
      second.setClickListener(new HelpListener(this));
      rowColumn.dispatchArrange(second);
      this.secondButton = second;
      // Centred skin box; its image is loaded on attach and released on detach.
      this.skinView = new Container();
      this.skinView.setPadding(130, 56);
      this.skinView.setHorizontalAlign(HorizontalAlign.Center);
      this.skinView.setMargin(0, 7, 0, 0);
      this.appendComponent(this.skinView);
      // Half-width bar at the top right using the RIGHT_TO_LEFT arranger. The close, help and
      // cancel buttons are added to it in that order.
      ItemGroup buttonBar = new ItemGroup();
      buttonBar.setWidthPercent(50);
      buttonBar.setPaddingTop(36);
      buttonBar.setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
      buttonBar.setMargin(0, 15, 15, 0);
      buttonBar.setLayoutListener(Arrangers.RIGHT_TO_LEFT);
      this.appendComponent(buttonBar);
      this.closeButton = new StyledShape();
      this.closeButton.setPadding(48, 48);
      this.closeButton.setMargin(0, -15, 0, 0);
      this.closeButton.setRenderers(ImageView2.create(R.drawable.close_btn_normal), ImageView2.create(R.drawable.close_btn_press), (ImageView2)null);
      this.closeButton.setClickListener(new CloseListener(this));
      buttonBar.dispatchArrange(this.closeButton);
      this.helpButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_12_text));
      this.helpButton.setPadding(100, 36);
      this.helpButton.setMargin(0, 0, 20, 0);
      this.helpButton.setClickListener(new ResetHandler(this));
      buttonBar.dispatchArrange(this.helpButton);
      this.cancelButton = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_13_text));
      this.cancelButton.setPadding(100, 36);
      this.cancelButton.setMargin(0, 0, 20, 0);
      this.cancelButton.setClickListener(new ToggleHandler(this));
      buttonBar.dispatchArrange(this.cancelButton);
      // Two 386 by 70 panels at the bottom corners. The right one holds the chat lines from
      // appendChat; the left one only gets a skin here.
      this.leftPanel = new MainScreen();
      this.leftPanel.setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
      this.leftPanel.setPadding(386, 70);
      this.leftPanel.setInsetX(2);
      this.leftPanel.setInsetY(2);
      this.leftPanel.disableHorizontal();
      this.leftPanel.setBackground(ImageView2.create(R.drawable.chat_simple_view_skin));
      this.appendComponent(this.leftPanel);
      this.rightPanel = new MainScreen();
      this.rightPanel.setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
      this.rightPanel.setPadding(386, 70);
      this.rightPanel.setMargin(0, 0, 5, 5);
      this.rightPanel.setInsetY(2);
      this.rightPanel.disableHorizontal();
      this.appendComponent(this.rightPanel);
      // Countdown rows and the second button start hidden; refresh and the other refresh
      // methods switch each pair of rows depending on whether its timer is positive.
      this.row2.setEnabled(false);
      this.row4.setEnabled(false);
      this.row6.setEnabled(false);
      this.secondButton.setEnabled(false);

      // Every interval's timestamp starts at construction time.
      for(int i = 0; i < 5; ++i) {
         this.lastUpdate[i] = System.currentTimeMillis();
      }

      // Three response opcodes go to ConvoyPacketHandler, and two ids go to StatUpdateHandler,
      // which is held in chatHandler.
      this.bind(ResponsePacket.opcodeFor((short)13314), this.packetHandler);
      this.bind(ResponsePacket.opcodeFor((short)13316), this.packetHandler);
      this.bind(ResponsePacket.opcodeFor((short)13318), this.packetHandler);
      this.bind(ClassRefZero.idFor((short)4096), this.chatHandler);
      this.bind(ClassRefZero.idFor((short)4097), this.chatHandler);
   }

   // Drops convoys that moved past the view width, then advances those of the given code, whose
   // step interval has just elapsed
   static void advanceConvoy(ConvoyView view, int code)
   {
      // Both passes run under the list's lock, so other code that synchronizes on the list cannot
      // interleave with them. Copy-on-write iteration walks a snapshot, so removing entries inside
      // the loop is allowed.
      synchronized (view.convoys) {
         for (ConvoyEntry entry : (CopyOnWriteArrayList<ConvoyEntry>) view.convoys) {
            // The limit is the battle screen's width plus 20. On an 800-wide screen an entry at
            // offset 821 is removed and one at 820 stays. Removal runs before the advance, so an
            // entry pushed past the limit in this call is dropped on the next one.
            if (entry.offset > BattleScreen2.instance.getWidth() + 20) {
               view.convoys.remove(entry);
            }
         }
         for (ConvoyEntry entry : (CopyOnWriteArrayList<ConvoyEntry>) view.convoys) {
            if (entry.data.getCode() == code) {
               // Each call moves a matching entry by exactly one unit.
               entry.offset++;
            }
         }
      }
   }

   static boolean markConvoyStarted(ConvoyView view)
   {
      // Always returns true; the flag stays set until onDetached.
      view.convoyStarted = true;
      return true;
   }

   public final void setPendingCount(int count)
   {
      // The text is the number followed by a resource suffix. Only zero disables the pending
      // button; any other value, including a negative one, enables it.
      this.count1Label.setText(count + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
      if (count == 0) {
         this.pendingButton.setEnabled(false);
      } else {
         this.pendingButton.setEnabled(true);
      }

   }

   public final void appendChat(String text)
   {
      RichTextLabel label = new RichTextLabel(text, -1, 18);
      label.fillWidth();
      label.setFixedHeight();
      // When the chat panel already holds two lines, removePage(0) is called before the new line is
      // added.
      if (this.rightPanel.getChildren().size() == 2) {
         this.rightPanel.removePage(0);
      }

      // Because the check is for exactly two children, the panel keeps the two newest lines when
      // only this method adds to it: the third call drops the first line.
      this.rightPanel.dispatch(label);
      // Scrolling after each add keeps the newest line in view.
      this.rightPanel.scrollToBottom();
   }

   public final void refresh()
   {
      // The server is asked only when no convoys are held, by sending message 8230 with short
      // value 14 enabled. A non-empty list skips the request.
      if (this.convoys.size() == 0) {
         NetMessage request = NetMessage.createOutgoing((short)8230);
         ShortValue value = new ShortValue();
         value.setValue((short)14);
         value.enableValue();
         request.writeBody(value);
         GameEngine.getInstance().getScene().send(request);
      }

      // Every label and row switch below reads this one status record and the player record.
      RecordEntry status = PlayerState2.instance.getStatus();
      OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
      // Gold shows the player record's height and game money its width, each passed through
      // PlayerPanel.formatCount.
      this.goldLabel.setText(PlayerPanel.formatCount(player.getHeight()));
      this.gameMoneyLabel.setText(PlayerPanel.formatCount(player.getWidth()));
      // The three counts come from mode, tag and level, each followed by the same suffix.
      this.count1Label.setText((int) status.getMode() + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
      this.count2Label.setText((int) status.getTag() + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
      this.count3Label.setText((int) status.getLevel() + GameEngine.getInstance().getResourceString(R.string.wxol_convoy_view_18_text));
      if (status.getMode() == 0) {
         this.pendingButton.setEnabled(false);
      } else {
         this.pendingButton.setEnabled(true);
      }

      // These are the same branches as refreshFirstRow, but without setting the countdown or
      // marking a convoy arrived. A positive timeout swaps row 3 for row 4 and firstButton for
      // secondButton.
      if (status.getTimeout() > 0) {
         this.row3.setEnabled(false);
         this.row4.setEnabled(true);
         this.firstButton.setEnabled(false);
         this.secondButton.setEnabled(true);
      } else {
         this.secondButton.setEnabled(false);
         this.row3.setEnabled(true);
         this.row4.setEnabled(false);
         // With a timeout of zero or less and no positive tag, both action buttons end up
         // disabled.
         if (status.getTag() > 0) {
            this.firstButton.setEnabled(true);
         } else {
            this.firstButton.setEnabled(false);
         }
      }

      // refresh sets no countdown durations; those come from refreshFirstRow, refreshSecondRow and
      // refreshThirdRow.
      if (status.getLimit() > 0) {
         this.row5.setEnabled(false);
         this.row6.setEnabled(true);
      } else {
         this.row5.setEnabled(true);
         this.row6.setEnabled(false);
      }

      if (status.getTotal() > 0) {
         this.row1.setEnabled(false);
         this.row2.setEnabled(true);
      } else {
         this.row1.setEnabled(true);
         this.row2.setEnabled(false);
      }

      // Clearing first makes the title the only chat line, so appendChat's two-line cap starts
      // from empty.
      this.rightPanel.removeAllChildren();
      if (status.getTitle() != null) {
         this.appendChat(status.getTitle());
      }

   }

   public final void setCount2Text(String text)
   {
      this.count2Label.setText(text);
   }

   public final void setCount3Text(String text)
   {
      this.count3Label.setText(text);
   }

   @Override
   public final void onAttached()
   {
      // Enters a stage of kind 1 and weight 4000, with SceneManager.state set to 2, before the
      // base attach runs.
      ItemData stage = new ItemData();
      stage.setKind((byte)1);
      stage.setWeight((short)4000);
      SceneManager.state = 2;
      SceneManager.instance.enterStage(stage);
      super.onAttached();
      // Makes this view the active battle-dialog widget; onDetached resets all three of these
      // statics.
      BattleDialog.phase = 1;
      BattleDialog.savedPhase = 2;
      BattleDialog.activeWidget = this;
      BattleScreen2 battleScreen = BattleScreen2.instance;
      BattleScreen2.clearOverlays();
      // The battle screen's overlays are cleared and the screen is disabled while this view is up;
      // onDetached re-enables it.
      battleScreen.setEnabled(false);
      this.skinView.setBackground(new BitmapElement(BitmapLoader.getUiImage(175)));
      // The null check stops a repeated attach from creating a second timer. onDetached cancels
      // and clears the timer, so the next attach builds a new one that runs SendRequestHandler.
      if (this.refreshTimer == null) {
         this.refreshTimer = new EventTimer(15000, this.timerTask, true);
         this.refreshTimer.schedule();
      }

   }

   @Override
   public final void onDetached()
   {
      SceneManager.state = 0;
      SceneManager.instance.setActive(true);
      // Clearing the convoys here means the next refresh finds the list empty and requests it
      // again.
      this.convoys.clear();
      this.convoyStarted = false;
      BattleDialog.phase = 0;
      BattleDialog.savedPhase = 0;
      BattleDialog.activeWidget = null;
      this.skinView.setBackground((Element2)null);
      BitmapLoader.releaseUiImage(175);
      // There is no null check, so onDetached requires an earlier onAttached; without one it
      // throws NullPointerException.
      this.refreshTimer.cancel();
      this.refreshTimer = null;
      super.onDetached();
      BattleScreen2 battleScreen = BattleScreen2.instance;
      BattleScreen2.switchBattleMode();
      battleScreen.setEnabled(true);
   }

   public final void refreshFirstRow()
   {
      RecordEntry status = PlayerState2.instance.getStatus();
      // The countdown takes the timeout whatever its sign; only the row switch depends on the
      // sign.
      this.row4Counter.setDuration((status.getTimeout()));
      if (status.getTimeout() <= 0) {
         this.secondButton.setEnabled(false);
         this.row3.setEnabled(true);
         this.row4.setEnabled(false);
         if (status.getTag() > 0) {
            this.firstButton.setEnabled(true);
         } else {
            this.firstButton.setEnabled(false);
         }

         // This runs only once the timeout has reached zero or below. The first convoy whose data
         // size equals the player's type code is marked arrived, and the method returns at once,
         // so later matches stay unmarked.
         for(int i = 0; i < this.convoys.size(); ++i) {
            if(((ConvoyEntry)this.convoys.get(i)).data.getSize() == PlayerState.INSTANCE.getPlayer().getTypeCode()) {
               ((ConvoyEntry)this.convoys.get(i)).arrived = true;
               return;
            }
         }

      } else {
         this.row3.setEnabled(false);
         this.row4.setEnabled(true);
         this.firstButton.setEnabled(false);
         this.secondButton.setEnabled(true);
      }
   }

   /**
    * Same positive/nonpositive rule as refresh, applied to the total and to rows 1 and
    * 2.
    */
   public final void refreshSecondRow()
   {
      RecordEntry status = PlayerState2.instance.getStatus();
      // The counter gets the total even when it is zero or below; row 2 is shown only while the
      // total is positive.
      this.row2Counter.setDuration((status.getTotal()));
      if (status.getTotal() > 0) {
         this.row1.setEnabled(false);
         this.row2.setEnabled(true);
      } else {
         this.row1.setEnabled(true);
         this.row2.setEnabled(false);
      }

   }

   public final void refreshThirdRow()
   {
      RecordEntry status = PlayerState2.instance.getStatus();
      // Row 6 replaces row 5 while the limit is positive. For example, a limit of 30 shows row 6
      // and a limit of 0 shows row 5.
      this.row6Counter.setDuration((status.getLimit()));
      if (status.getLimit() > 0) {
         this.row5.setEnabled(false);
         this.row6.setEnabled(true);
      } else {
         this.row5.setEnabled(true);
         this.row6.setEnabled(false);
      }

   }

   static {
      // Order matters: the constructor writes into intervals, so the array is assigned first and
      // the singleton is created second.
      intervals = new short[]{(short)750, (short)1125, (short)1500, (short)1500, (short)1875};
      instance = new ConvoyView();
   }
}
