/*
 * Handles an exchange request by running checks in a fixed order. It first needs a free bonus item
 * slot, then a level on the player's first entry of at least count, then a trailer value of at
 * least the item's attribute amount. The first check that fails shows its own message. If all
 * pass, a confirm dialog is shown, and FateExchangeConfirmListener sends the request once the
 * player accepts.
 */
package app.fate;

import app.model.Item;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.data.OptionalFieldRecord;
import app.player.PlayerState;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final  class FateExchangeAction implements PacketHandler {
  Item item;
  /**
   * The minimum level required, compared against the level of the player's first entry only.
   */
  private int count;
  
  public FateExchangeAction(Item item, int count) {
    this.item = item;
    this.count = count;
  }
  
  @Override
  public final void handlePacket(Packet packet) {
	  OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
    // Zero free bonus item slots stops the exchange here, before any level or cost check.
    if(player.countEmptyBonusItems() == 0) {
      GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_5_text));
    }
    else if(player.getEntries()[0].getLevel() < this.count) {
      Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_1_text) + "[" + this.item.getLabel() + GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_6_text) + this.count + GameEngine.getInstance().getResourceString(R.string.wxol_shop_24_text));
    }
    else {
      // The same amount is compared with the player's trailer value and then shown in the confirm
      // text.
      int cost = this.item.getAttributes().getAmount();
      if(player.getTrailer() < cost) {
        GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_7_text));
      }
      else {
        Dialogs.showConfirm(GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_8_text) + cost + GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_9_text) + GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_10_text) + this.item.getLabel() + GameEngine.getInstance().getResourceString(R.string.wxol_exchange_fate_11_text), new FateExchangeConfirmListener(this), null);
      }
    }
    
  }
}
