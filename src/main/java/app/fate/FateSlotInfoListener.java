/*
 * Reacts to a tap on a fate cell by reading the cell's FateCell fate. A non-zero tag opens an
 * unlock prompt for that slot index. A zero tag with an item opens the info panel for the cell. A
 * zero tag with no item does nothing.
 */
package app.fate;

import app.model.Envelope;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.store2.GridUnlockHelper;
import app.ui.widget.Container;

// 命运槽位信息监听器
final class FateSlotInfoListener implements PacketHandler {
   // 目标监听容器
   private Container target = null;

   // 构造方法
   FateSlotInfoListener(Container container) {
      this.target = container;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 获取信封信息
      Envelope envelope = ((FateCell) this.target.getBackground()).fate;

      // 检查信封标签
      if (envelope.getTag() == 0) {
         // 如果信封没有项目，直接返回
         if (envelope.getItem() == null) {
            // A zero-tag envelope with no item is an empty open cell, so nothing is shown.
            return;
         } else {
            // 显示命运信息对话框
            FateInfoPanel.getInstance().showFor(this.target);
         }
      } else {
         // 显示解锁提示
         GridUnlockHelper.showUnlockPrompt((byte) 4, envelope.getSlotIndex());
      }
   }
}
