/*
 * Sends the train request with no body and no precondition checks, then marks the packet sent.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

// 命运狩猎训练监听器
final class HuntTrainListener implements PacketHandler {
   final FateHuntScreen screen;

   // 构造方法
   HuntTrainListener(FateHuntScreen hunt) {
      this.screen = hunt;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 创建消息并通过场景网络发送
      GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 16407));
      // 标记数据包已发送
      packet.markSent();
   }
}
