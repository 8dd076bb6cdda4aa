package app.fate;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui.widget.Container;
import game.scene.map.MapPanel;

// 命运槽位点击监听器
final class FateSlotClickListener extends BasePacketHandler {
   // 构造方法
   FateSlotClickListener(Container container) {
      // The container becomes this.context, whose background must be a FateCell or handlePacket
      // throws a cast error.
      super(container);
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 检查容器是否有命运信息
      if (((FateCell) this.context.getBackground()).fate.getItem() != null) {
            // The packet must be a StatusPacket here; its x and y place the dragged copy,
            // which a drop hands to the ExchangeFateHandler bound under code 2.
            StatusPacket statusPacket = (StatusPacket) packet;
            // 拖动命运
            MapPanel.getInstance().showAt(this.context, (short) 2, statusPacket.x, statusPacket.y);
      }

      // 标记数据包已发送
      packet.markSent();
   }
}
