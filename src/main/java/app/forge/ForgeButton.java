/*
 * Sends a forge request for the current item when the button is clicked in primary mode, the
 * item's positive cost is covered by the player's getWidth() value and the item's tier is below
 * the first entry's level. After sending, it leaves primary mode, so later clicks skip the send
 * while the mode stays off. The packet is marked sent on every path.
 */
package app.forge;

import app.model.CostTable;
import app.model.Item;
import app.data.OptionalFieldRecord;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.ui2.StyledShape;
import app.ui.widget.Container;

import com.game.app.GameEngine;

public final class ForgeButton extends BasePacketHandler
{

	public ForgeButton(Container container)
	{
		super(container);
	}

	public final void setItem(Item item)
	{
		this.item = item;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		StyledShape conBut = (StyledShape) context;
		// isPrimaryMode() is evaluated first, so it runs even when no item is set.
		if (conBut.isPrimaryMode() && item != null)
		{
			// A cost of zero or less skips the request.
			int price = CostTable.computeCost(item);
			if (price > 0)
			{
				OptionalFieldRecord player = PlayerState.INSTANCE.getPlayer();
				// The cost check is inclusive and the tier check strict: cost 500 with width 500
				// passes, but tier 30 with level 30 fails.
				if (price <= player.getWidth() && item.getTiming().getTierUnsigned() < player.getEntries()[0].getLevel())
				{
					item.reset();
					item.markPresent(1);
					NetMessage msg = NetMessage.createOutgoing((short) 8229);
					msg.writeBody(item);
					GameEngine.getInstance().getScene().send(msg);
					conBut.setPrimaryMode(false);
				}
			}
		}
		packet.markSent();
	}

	private Item item;
}
