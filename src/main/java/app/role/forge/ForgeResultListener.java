/*
 * Parses a forge reply into an IntTable. Only when its tag matches the dialog's role list type
 * code does it store the reply in ForgeDialog.chosen, redraw at once and mark the packet handled.
 */
package app.role.forge;

import app.data.IntTable;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;

final class ForgeResultListener
implements PacketHandler
{
	final ForgeDialog owner;
	
	ForgeResultListener(final ForgeDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void handlePacket(final Packet packet)
	{
		final IntTable result = new IntTable();
		((ResponsePacket) packet).message.parseBody(result);
		
		if (result.getTag() == this.owner.source.roleList.getTypeCode())
		{
			this.owner.chosen = result;
			this.owner.onFrame();
			packet.markSent();
		}
	}
}
