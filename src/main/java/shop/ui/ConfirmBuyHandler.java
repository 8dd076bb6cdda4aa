package shop.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui2.Dialogs;
import app.player.PlayerState;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/**
 * Asks for confirmation before buying all remaining items. When the
 * player's value is below 50 only a message is shown.
 */
final class ConfirmBuyHandler implements PacketHandler {
    final ShopPage page;

    ConfirmBuyHandler(final ShopPage page) {
        this.page = page;
    }

    @Override
    public final void handlePacket(final Packet packet) {
        // Below 50 only the message is shown; the confirmation dialog and its close handler are
        // never reached.
        if (PlayerState.INSTANCE.getPlayer().getHeight() < 50) {
            Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_shop_6_text));
            return;
        }
        // A null third argument means nothing extra runs when the dialog is declined.
        Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_shop_7_text),
                page.refreshConfirmedHandler, null);
    }
}
