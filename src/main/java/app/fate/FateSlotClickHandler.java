/*
 * Reacts to a tap on a level sprite. A locked level does nothing. For an unlocked level, the
 * player's getWidth value is compared with that level's threshold: below it, a toast is shown;
 * otherwise a hunt request carrying the level index is sent.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

// 命运槽位点击处理器
final class FateSlotClickHandler implements PacketHandler {
   // 命运槽位
   FateSlotSprite slot = null;

   // 构造方法
   FateSlotClickHandler(FateSlotSprite sprite) {
      this.slot = sprite;
   }

   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 检查槽位是否解锁
      if (this.slot.unlocked) {
         // 如果玩家的金币小于槽位的阈值，则显示提示
         if (PlayerState.INSTANCE.getPlayer().getWidth() < this.slot.getThreshold()) {
            // For example, level 2 needs 20000, so a player value of 15000 gets the toast and
            // nothing is sent.
            GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_4_text));
         } else {
            // 创建狩猎消息
            NetMessage message = NetMessage.createOutgoing((short) 16405);
            // 写入槽位索引
            message.setOpcode((short) this.slot.index);
            // Unlike the button listeners, this handler never marks the packet sent on either
            // path.
            GameEngine.getInstance().getScene().send(message);
         }
      }
   }
}
