/*
 * Sends the hunt buy request only when the player's getWidth value is at least 40000; otherwise it
 * shows a toast.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

// 命运狩猎购买监听器
final class HuntBuyListener implements PacketHandler {
   final FateHuntScreen screen;

   // 构造方法
   HuntBuyListener(FateHuntScreen hunt) {
      this.screen = hunt;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // At exactly 40000 the request is sent. The packet is marked sent only on that path, not
      // when the toast is shown.
      if (PlayerState.INSTANCE.getPlayer().getWidth() < 40000) {
            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_4_text));
      } else {
         // 创建狩猎购买消息并通过场景网络发送
         GameEngine.getInstance().getScene().send(NetMessage.createOutgoing((short) 16409));
         // 标记数据包已发送
         packet.markSent();
      }
   }
}
