/*
 * Handles the 8200 result that ForgeScreen binds. It redraws the screen and posts a message with
 * the amount received. Once the counters' left value reaches 0, it also closes the screen and
 * shows a notice.
 */
package app.ui.notice;

import app.item.SwitchState;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

/**
 * 收到结果后刷新界面并提示获得的数量
 */
final class ForgeClaimListener implements PacketHandler {
    final ForgeScreen screen;

    ForgeClaimListener(ForgeScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // onFrame runs first because it creates the bubble dialog that the next line writes to.
        screen.onFrame();
        screen.dialog.addMessage(GameEngine.getInstance().getResourceString(R.string.wxol_get) + SwitchState.shared.counters.getCount() + GameEngine.getInstance().getResourceString(R.string.wxol_game_money_text));
        if (SwitchState.shared.counters.getLeft() == 0) {
            screen.detach3();
            MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_jbp_3_text));
        }
        packet.markSent();
    }
}
