/*
 * Guards the start button with two checks before asking for confirmation. A player getWeight below
 * 100 shows one toast. An unlocked fourth level sprite shows another. Only when both pass does a
 * confirm dialog open, whose accept listener sends the start request.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

// 命运狩猎开始监听器
final class HuntStartListener implements PacketHandler {
   /**
    * Read for levelSlots[3], whose unlocked flag comes from tag bit 3 in FateHuntScreen.onFrame.
    */
   final FateHuntScreen screen;

   // 构造方法
   HuntStartListener(FateHuntScreen hunt) {
      this.screen = hunt;
   }
   
   // 处理数据包
   @Override
   public final void handlePacket(Packet packet) {
      // 检查玩家的体力是否足够
      if (PlayerState.INSTANCE.getPlayer().getWeight() < 100) {
         // 显示体力不足的提示
         GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_7_text));
      } else if (((FateSlotSprite) this.screen.levelSlots[3].getBackground()).unlocked) {
         // 第四个等级槽位已解锁时显示提示
         GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_8_text));
      } else {
         // 显示确认对话框
         Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_hunt_fate_9_text),
               new HuntConfirmListener(this), null);
      }
   }
}
