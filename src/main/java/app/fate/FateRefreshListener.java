/*
 * Handles a packet by having the owning FateView refresh its slots, then marks the packet sent.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

// 命运刷新监听器
final class FateRefreshListener implements PacketHandler {
   final FateView owner;

   // 构造方法
   FateRefreshListener(FateView view) {
      FateView owner = view;
      this.owner = owner;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 刷新命运槽位
      owner.refreshSlots();

      // 标记数据包已处理
      packet.markSent();
   }
}
