package app.role.forge;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Click handler for an ItemRow: makes that row's role the forge target and closes the picker.
 */
final class ItemRowClickListener
implements PacketHandler
{
	final ItemRow row;
	final ForgeWindow owner;
	final CharacterStats item;
	
	ItemRowClickListener(final ItemRow row, final ForgeWindow owner, final CharacterStats item)
	{
		this.row = row;
		this.owner = owner;
		this.item = item;
	}
	
	@Override
	public final void handlePacket(final Packet packet)
	{
		this.row.owner.selectTarget(this.item);
		this.row.owner.detailPanel.detach3();
		// Marks the event consumed so it is not passed on to other handlers.
		packet.markSent();
	}
}
