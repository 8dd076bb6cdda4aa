/*
 * Handles a packet by having the owning FateView refresh all its cells, then marks the packet
 * sent.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

// 命运重置监听器
final class FateResetListener implements PacketHandler {
   final FateView owner;

   // 构造方法
   FateResetListener(FateView view) {
      FateView owner = view;
      this.owner = owner;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
    // 刷新所有命运单元格
    owner.refreshCells();

    // 标记数据包已处理
    packet.markSent();
   }
}
