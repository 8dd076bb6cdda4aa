/*
 * Leaves the hunt screen by attaching the FateView instance, then marks the packet sent.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

// 命运狩猎关闭监听器
final class HuntCloseListener implements PacketHandler {
   final FateHuntScreen screen;

   // 构造方法
   HuntCloseListener(FateHuntScreen hunt) {
      this.screen = hunt;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 激活命运界面
      FateView.instance.attach();
      // 标记数据包已发送
      packet.markSent();
   }
}
