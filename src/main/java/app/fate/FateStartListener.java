/*
 * Turns off fate exchange through ExchangeFateHandler, then sends a request whose body is a
 * Settings object. The stored view is unused, and the packet is not marked sent.
 */
package app.fate;

import app.model.Settings;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;

// 命运开始监听器
final class FateStartListener implements PacketHandler {
   final FateView owner;

   // 构造方法
   FateStartListener(FateView view) {
      FateView owner = view;
      this.owner = owner;
   }
      
   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 禁用命运交互
      ExchangeFateHandler.setEnabled(false);
      
      // 创建开始命运消息
      NetMessage message = NetMessage.createOutgoing((short) 16411);
      
      // 创建设置对象，初始化参数
      Settings settings = new Settings();
      // Opacity 4 is set, and field 1 is marked present so the body carries it.
      settings.setOpacity((byte) 4);
      settings.markPresent(1);
      
      // 写入消息体
      message.writeBody(settings);
      
      // 通过游戏引擎发送消息
      GameEngine.getInstance().getScene().send(message);
   }
}
