/*
 * Builds and refreshes the singleton fate hunt screen. It shows a 2x6 grid of twelve fate cells,
 * then a row of five buttons (shop, buy, train, start, close) whose listeners send requests or
 * switch screens, then a 1x5 row of level sprites. Its shared state is fateData: setFateData
 * replaces it, and applyUpdate changes its tag and writes into the array getBlocks returns. Both
 * then call onFrame when the screen is attached. onFrame copies blocks into the cells and tag bits
 * into each level sprite's unlocked flag. It reads the slot arrays that onStart creates, so
 * onStart has to run first.
 */
package app.fate;

import android.graphics.Rect;
import app.container.BlockBundle;
import app.container.BlockList;
import app.effect.GreenRisingText;
import app.layer.LayerManager;
import app.model.Envelope;
import app.net.transport.NetMessage;
import app.ui.ThemeButton;
import app.ui.draw.ImageView2;
import app.ui.widget.Container;
import app.ui2.GridLayout;
import app.ui2.ItemGroup;
import app.ui2.ScreenLevel;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.game.ui.BattleScreen;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

/**
 * 命运狩猎界面。
 * 显示当前狩猎的命运列表和状态。
 */
public final class FateHuntScreen extends BattleScreen {
   /**
    * 命运狩猎界面的单例实例。
    */
   public static final FateHuntScreen INSTANCE = new FateHuntScreen();
   /**
    * 命运槽位容器数组。
    */
   private Container[] slots = null;
   /**
    * 命运等级槽位容器数组。
    */
   Container[] levelSlots = null;
   /**
    * 命运数据列表。
    */
   private BlockList fateData = null;

   /**
    * The title and padding are set between two arranger calls, and VERTICAL_STACK is the one set
    * last.
    */
   private FateHuntScreen() {
      setArranger(Arrangers.FILL_ROW);
      setAlignment(HorizontalAlign.Center, VerticalAlign.Center);

      setPadding(630, 428);
      setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_1_text));
      setArranger(Arrangers.VERTICAL_STACK);
   }

   /**
    * Adds children in a fixed order: caption, fate grid, button row, then level grid. This gives
    * the vertical order on screen. Both grids share the skin_fate_pane background and the 588x184
    * padding.
    */
   @Override
   protected final void onStart() {
      // 添加命运网格描述。
      dispatchArrange(new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_2_text), -16711681/*CYAN*/, 20));

      // 创建命运网格容器。
      GridLayout grid = new GridLayout(2, 6);

      grid.setBackground(ImageView2.create(R.drawable.skin_fate_pane));
      grid.setPadding(588, 184);
      grid.setHorizontalAlign(HorizontalAlign.Center);

      dispatchArrange(grid);

      // 初始化命运槽位。
      this.slots = new Container[12];
      // 创建并设置命运槽位。
      for (byte i = 0; i < 12; ++i) {
         slots[i] = new Container();
         // Each cell starts with a null fate. onFrame later casts this background to FateCell to
         // set its fate, so the background must stay a FateCell.
         slots[i].setBackground(new FateCell(null, (byte) 8));
         slots[i].setTouchListener(new FateCellClickHandler(slots[i]));

         grid.dispatchArrange(this.slots[i]);
      }

      // 创建按钮容器组。
      ItemGroup buttons = new ItemGroup(Arrangers.CENTER_ROW);

      buttons.setHorizontalAlign(HorizontalAlign.Center);
      buttons.setPadding(588, 50);
      buttons.fillWidth();

      // 创建商店按钮。
      ThemeButton shopButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_shop_19_text), -1, 20);

      shopButton.setMarginXY(20, 0);
      shopButton.setVerticalAlign(VerticalAlign.Center);
      shopButton.setClickListener(new HuntShopListener(this));

      buttons.dispatchArrange(shopButton);

      // 创建购买按钮。
      ThemeButton buyButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_3_text), -1, 20);

      buyButton.setMarginXY(20, 0);
      buyButton.setClickListener(new HuntBuyListener(this));
      buyButton.setVerticalAlign(VerticalAlign.Center);

      buttons.dispatchArrange(buyButton);

      // 创建训练按钮。
      ThemeButton trainButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_5_text), -1, 20);

      trainButton.setMarginXY(20, 0);
      trainButton.setClickListener(new HuntTrainListener(this));
      trainButton.setVerticalAlign(VerticalAlign.Center);

      buttons.dispatchArrange(trainButton);

      // 创建开始按钮。
      ThemeButton startButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_6_text), -1, 20);

      startButton.setMarginXY(20, 0);
      startButton.setClickListener(new HuntStartListener(this));
      startButton.setVerticalAlign(VerticalAlign.Center);

      buttons.dispatchArrange(startButton);

      // 创建关闭按钮。
      ThemeButton closeButton = new ThemeButton(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_10_text), -1, 20);

      closeButton.setMarginXY(20, 0);
      closeButton.setClickListener(new HuntCloseListener(this));
      closeButton.setVerticalAlign(VerticalAlign.Center);

      buttons.dispatchArrange(closeButton);

      // 添加按钮容器组到主容器。
      dispatchArrange(buttons);

      // 创建命运等级网格容器。
      grid = new GridLayout(1, 5);
      grid.setBackground(ImageView2.create(R.drawable.skin_fate_pane));
      grid.setPadding(588, 184);
      grid.setHorizontalAlign(HorizontalAlign.Center);

      // 创建命运等级槽位。
      this.levelSlots = new Container[5];
      for (byte i = 0; i < 5; ++i) {
         FateSlotSprite fateSlotSprite = new FateSlotSprite(i);

         // The sprite is passed as the container's background because onFrame and
         // HuntStartListener cast getBackground() to FateSlotSprite. The same sprite goes to
         // FateSlotClickHandler, so a click sees the unlocked flag that onFrame last set.
         this.levelSlots[i] = new Container(null, fateSlotSprite);
         this.levelSlots[i].setTouchListener(new FateSlotClickHandler(fateSlotSprite));

         grid.dispatchArrange(this.levelSlots[i]);
      }

      dispatchArrange(grid);
   }

   /**
    * 设置命运数据列表。
    * 
    * @param list 命运数据列表
    */
   public final void setFateData(BlockList list) {
      // While the screen is detached, the list is only stored. The cells show it on the next
      // onFrame.
      this.fateData = list;

      if (isAttached())
         onFrame();
   }

   /**
    * 应用命运更新。
    * 
    * @param update 命运更新信息
    */
   public final void applyUpdate(BlockBundle update) {
      // fateData must already be set, since the tag and blocks are written into it without a null
      // check.
      if (update.hasTag())
         this.fateData.setTag(update.getTag());
      Envelope[] envelopes = null;

      if (update.hasBlocks()) {
         Envelope[] blocks = this.fateData.getBlocks();

         envelopes = update.getBlocks();

         for (short i = 0; i < envelopes.length; ++i) {
            Envelope envelope = envelopes[i];

            // Each incoming envelope replaces the entry at its own slot index, so the update can
            // carry any subset of slots in any order.
            blocks[envelope.getSlotIndex()] = envelope;
         }
      }

      if (update.hasData()) {
         byte[] data = update.getData();

         // Rising texts are drawn only while the screen is attached; otherwise the data bytes are
         // skipped.
         if (data != null && app.fate.FateHuntScreen.INSTANCE.isAttached()) {
            short[] blocks = update.getIndexes();

            short[] increments = new short[5];

            for (byte i = 0; i < data.length; ++i) {
               short index = blocks[i];
               byte level = data[i];
               // An index above 20 shows a resource string followed by the number. An index of 20
               // or below takes the item label from this update's own blocks, so the update must
               // also carry blocks.
               String text = index > 20 ? (GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_11_text) + blocks[i])
                     : envelopes[index].getItem().getLabel();
               // Each data byte is a level and indexes increments and levelSlots, so it must be 0
               // to 4. Texts at the same level stack upward: two entries at level 2 give offsets
               // 20 and 40, so they start 20 and 40 pixels above that sprite's bottom edge.
               increments[level] += 20;

               short increment = increments[level];

               // 获取命运等级槽位位置
               Rect rect = app.fate.FateHuntScreen.INSTANCE.levelSlots[level].getBounds();
               
               // 添加向上飘动的文字效果
               LayerManager.getInstance().addToLayer(new GreenRisingText(text, rect.left,
                     (rect.bottom - increment)), ScreenLevel.mid);
            }
         }
      }

      // The redraw comes after all block and tag writes, so cells and sprites show the merged
      // state.
      if (isAttached())
         onFrame();
   }

   @Override
   public final boolean isAttachable() {
      // 如果没有数据，发送请求获取数据。
      if (this.fateData == null) {
         // With no data yet, the request is sent, but the super result is still returned. The
         // screen can attach before data arrives, and onFrame then clears every cell and level.
         GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 16403));
      }

      return super.isAttachable();
   }

   @Override
   public final void onFrame() {
    // 如果没有命运数据
    if (fateData ==null) {
        // 清空所有槽位
        for (byte i = 0; i < this.slots.length; i++) {
            ((FateCell)this.slots[i].getBackground()).setFate((Envelope)null);
        }
        // 清空所有等级槽位
        for (byte i = 0; i < this.levelSlots.length; i++) {
            ((FateSlotSprite)this.levelSlots[i].getBackground()).unlocked =false;
        }
    } else {
        // 设置所有槽位的命运数据
        Envelope[] blocks = fateData.getBlocks();
        
        // The first twelve blocks map to the twelve cells by position, so getBlocks must return at
        // least twelve entries.
        for (byte i = 0; i < this.slots.length; i++) {
            ((FateCell)this.slots[i].getBackground()).setFate(blocks[i]);
        }
        // 设置所有等级槽位的解锁状态
        byte tag =fateData.getTag();
        // Bit i of the tag unlocks level i. For example, tag 5 (binary 101) unlocks levels 0 and 2
        // and locks 1, 3 and 4.
        for (byte i = 0; i < this.levelSlots.length; i++) {
            ((FateSlotSprite)this.levelSlots[i].getBackground()).unlocked =((1 << i & tag) != 0);
        }
    }
   }
}
