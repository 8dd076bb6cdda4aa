/*
 * Runs when the start confirmation dialog is accepted and sends the start request to the scene.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

// 命运狩猎确认监听器
final class HuntConfirmListener implements PacketHandler {
   final HuntStartListener parentMenu;

   HuntConfirmListener(HuntStartListener parent) {
      this.parentMenu = parent;
   }

   /**
    * The packet is not marked sent here, and parentMenu is not read.
    */
   @Override
   public final void handlePacket(Packet packet) {
      // 创建确认消息并通过场景网络发送
      GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 16414));
   }
}
