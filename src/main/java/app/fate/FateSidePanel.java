/*
 * Builds a padded panel holding one framed, vertically stacked column. The column has an info row
 * (a green title and a label on a round-rect box) above a full-width group of eight square slots.
 * Each slot is focusable, uses FateView.cellBackground as foreground and accepts drops under code
 * 2 through ExchangeFateHandler. FateSlotClickListener uses that same code when it starts a drag.
 * The fields keep the slot group, the label and the slots so other code can update them after
 * construction.
 */
package app.fate;

import app.ui.draw.ImageView2;
import app.ui.overlay.RoundRectBox;
import app.ui.widget.Container;
import app.ui2.ItemGroup;
import app.ui2.TextLabel;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import ui.layout.Arrangers;
import ui.layout2.HorizontalAlign;
import ui.layout2.VerticalAlign;

// 命运侧面容器
final class FateSidePanel extends ItemGroup {
   // 槽位容器组
   ItemGroup header = null;
   // 右侧文本标签
   TextLabel balanceLabel = null;
   // 槽位数组
   Container[] slots = null;

   /**
    * All children are created and added here, so header, balanceLabel and slots are non-null once
    * the constructor returns.
    */
   FateSidePanel() {
      // 设置内边距
      setInsetAll(10);
      // 创建外框容器
      ItemGroup frame = new ItemGroup();
      // The frame is made a focus root before its layout is set up.
      frame.makeFocusRoot();
      // 设置垂直堆叠排列
      frame.setLayoutListener(Arrangers.VERTICAL_STACK);

      // 设置外框背景
      frame.setBackground(ImageView2.create(R.drawable.skin_fate_pane));
      // 设置对齐方式：水平靠左，垂直居中
      frame.setAlignment(HorizontalAlign.Left, VerticalAlign.Center);

      // 填充父容器的宽度和高度
      frame.fillBoth();

      // 设置内边距
      frame.setInsetAll(10);

      // 创建信息标头
      ItemGroup infoRow = new ItemGroup();
      // 设置水平排列
      infoRow.setLayoutListener(Arrangers.ROW);
      // 填充父容器宽度
      infoRow.fillWidth();
      // 设置高度
      infoRow.setPaddingTop(40);

      // 创建标题文本标签
      TextLabel titleLabel = new TextLabel(GameEngine.getInstance().getResourceString(R.string.wxol_fate_view_4_text),
            -16711936/*GREEN*/, 20);
      // 设置垂直居中对齐
      titleLabel.setVerticalAlign(VerticalAlign.Center);
      // 添加到标头
      infoRow.dispatchArrange(titleLabel);

      // 创建标签，初始文本为 10086
      this.balanceLabel = new TextLabel("10086", -1 /*WHITE*/, 18);
      // 设置宽度
      this.balanceLabel.setPaddingLeft(120);
      // 设置垂直居中对齐
      this.balanceLabel.setVerticalAlign(VerticalAlign.Center);
      // 设置背景为圆角矩形框
      this.balanceLabel.setBackground(new RoundRectBox(-16777216 /*BLACK*/, -6851005));
      // 添加到标头
      infoRow.dispatchArrange(this.balanceLabel);

      // 添加标头到外框
      frame.dispatchArrange(infoRow);

      // 创建槽位容器组
      this.header = new ItemGroup();
      // 填充父容器宽度
      this.header.fillWidth();

      // 初始化槽位数组
      this.slots = new Container[8];
      // 遍历槽位数组
      for (int i = 0; i < 8; i++) {
            // 创建容器
            this.slots[i] = new Container();
            // 标记为已关联
            this.slots[i].makeFocusable();
            // 设置槽位背景图像
            this.slots[i].setForeground(FateView.cellBackground);
            // 设置槽位大小
            this.slots[i].setPadding(66, 66);
            // 绑定数据包处理器
            this.slots[i].bindDrop((short) 2, new ExchangeFateHandler(this.slots[i]));
            // 设置点击事件监听器
            this.slots[i].setClickListener(new FateSlotClickListener(this.slots[i]));

            // 设置对齐方式
            switch (i) {
               // Slots 0 to 2 form the top row (left, center, right). The corner slots get a 20
               // margin that the center slot does not.
               case 0:
                  this.slots[i].setAlignment(HorizontalAlign.Left, VerticalAlign.Top);
                  this.slots[i].setMarginXY(0, 20);
                  break;
               case 1:
                  this.slots[i].setAlignment(HorizontalAlign.Center, VerticalAlign.Top);
                  break;
               case 2:
                  this.slots[i].setAlignment(HorizontalAlign.Right, VerticalAlign.Top);
                  this.slots[i].setMarginXY(0, 20);
                  break;
               // Slots 3 and 4 sit at the left and right of the middle row, leaving its center
               // empty.
               case 3:
                  this.slots[i].setAlignment(HorizontalAlign.Left, VerticalAlign.Center);
                  break;
               case 4:
                  this.slots[i].setAlignment(HorizontalAlign.Right, VerticalAlign.Center);
                  break;
               // Slots 5 to 7 form the bottom row, matching the top row with margins on the
               // corners only.
               case 5:
                  this.slots[i].setAlignment(HorizontalAlign.Left, VerticalAlign.Bottom);
                  this.slots[i].setMarginXY(0, 20);
                  break;
               case 6:
                  this.slots[i].setAlignment(HorizontalAlign.Center, VerticalAlign.Bottom);
                  break;
               case 7:
                  this.slots[i].setAlignment(HorizontalAlign.Right, VerticalAlign.Bottom);
                  this.slots[i].setMarginXY(0, 20);
                  break;
            }

            // 添加槽位到容器组
            this.header.dispatchArrange(this.slots[i]);
      }

      // 添加容器组到外框
      frame.dispatchArrange(this.header);

      // 添加外框到容器
      dispatchArrange(frame);
   }
}
