/*
 * A singleton screen that asks the server for the fate exchange list and shows it. onStart makes
 * an empty list panel and binds the 16417 reply to FateResultListener, and onAttached sends 16416
 * for as long as no list has come. The listener passes the reply to handleResult, which stores it
 * and builds one row per record. onStart must have run before handleResult, which writes into
 * listPanel.
 */
package app.fate;

import app.container.RecordList;
import app.model.Item;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.ui.ThemeButton;
import app.ui2.ItemGroup;
import app.ui2.MainScreen;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.LayoutStrategies;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;
import ui.shape.BorderElement;

/**
 * 命格兑换界面。
 * Lists the fates that can be exchanged, one row each with its price in copper, the fragments it
 * needs and an exchange button; the hunt screen's exchange button opens it.
 */
public final class FateExchangeScreen extends BattleScreen {
   /**
    * 命格兑换界面的单例实例。
    */
   public static final FateExchangeScreen INSTANCE = new FateExchangeScreen();
   /**
    * 兑换列表。
    */
   MainScreen listPanel = null;
   /**
    * The last list received; while it is null each opening asks for the list again.
    */
   RecordList records = null;
   /**
    * 兑换列表的响应监听器。
    */
   private final PacketHandler resultListener = new FateResultListener(this);

   /**
    * Private, so INSTANCE is the only screen; the title uses the same resource string as every
    * row's exchange button.
    */
   private FateExchangeScreen() {
      setAlignment(HorizontalAlign.Center, VerticalAlign.Center);
      setPadding(580, 400);
      setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_shop_19_text));
   }

   @Override
   protected final void onStart() {
      // 创建兑换列表。
      this.listPanel = new MainScreen();
      // A new panel is made each time onStart runs, and handleResult fills it.
      this.listPanel.setInsetAll(5);
      this.listPanel.fillBoth();
      dispatchArrange(this.listPanel);
      // 16417 answers the list request 16416; the exchange itself is 16418.
      bind((short) 16417, this.resultListener);
   }

   @Override
   public final void onAttached() {
      // 如果没有兑换列表，发送请求获取列表。
      if (this.records == null) {
         // Only the request is sent here; the rows appear once the 16417 reply reaches
         // handleResult.
         GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 16416));
      }
   }

   /**
    * Rebuilds the rows from the list: codes run parallel to the records and give the fragments
    * each fate needs.
    */
   static void handleResult(FateExchangeScreen screen, RecordList records) {
      // Stored even when it holds no items, so any reply at all stops onAttached from asking
      // again.
      screen.records = records;
      // Old rows are removed first, so a repeated reply does not stack them.
      screen.listPanel.removeAllChildren();
      Item[] items = records.getRecords();
      short[] counts = records.getCodes();
      // A null record array leaves the panel empty; otherwise counts is read by the same index, so
      // it must be at least as long as items.
      if (items == null) {
         return;
      }
      // One border object serves every row after the first.
      BorderElement border = new BorderElement(-12114901, 1, 2);
      for (int i = 0; i < items.length; ++i) {
         Item item = items[i];
         ItemGroup row = new ItemGroup(LayoutStrategies.leftRightStack);
         row.makeFocusable();
         row.fillWidth();
         row.setPaddingTop(50);
         if (i != 0) {
            row.setBackground(border);
         }
         // 命格名称，按品质着色。
         TextLabel nameLabel = new TextLabel(item.getLabel(), Item.colorValues[item.getKind()], 22);
         nameLabel.setVerticalAlign(VerticalAlign.Center);
         row.dispatchArrange(nameLabel);
         // 兑换按钮。
         ThemeButton exchangeButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_shop_19_text), -1, 22);
         exchangeButton.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
         exchangeButton.setMarginXY(4, 0);
         // The action is made per row and holds this row's item and its fragment count.
         exchangeButton.setClickListener(new FateExchangeAction(item, counts[i]));
         row.dispatchArrange(exchangeButton);
         // 价格和所需碎片。
         TextLabel costLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_shop_20_text) + item.getAttributes().getAmount()
               + GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_9_text) + " "
               + GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_11_text) + counts[i], -16711936, 22);
         costLabel.setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
         row.dispatchArrange(costLabel);
         screen.listPanel.dispatch(row);
      }
   }
}
