/*
 * Handles a packet by attaching the fate hunt screen and marking the packet sent; the stored view
 * is not used.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

// 命运主界面监听器
final class FateMainListener implements PacketHandler {
   final FateView owner;

   // 构造方法
   FateMainListener(FateView view) {
      FateView owner = view;
      this.owner = owner;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 激活命运狩猎屏幕
      FateHuntScreen.INSTANCE.attach();

      // 标记数据包已处理
      packet.markSent();
   }
}
