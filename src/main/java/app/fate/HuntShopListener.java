package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

// 命运狩猎商店监听器
final class HuntShopListener implements PacketHandler {
   /**
    * Kept but unused; the handler opens the fate exchange screen directly.
    */
   final FateHuntScreen screen;

   // 构造方法
   HuntShopListener(FateHuntScreen hunt) {
      this.screen = hunt;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 激活命格兑换屏幕
      FateExchangeScreen.INSTANCE.attach();
      // 标记数据包已发送
      packet.markSent();
   }
}
