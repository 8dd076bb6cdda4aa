/*
 * Slot click handler that passes its container and fixed flag to the shared ForgePopup, which then
 * shows item details near that slot.
 */
package app.role.forge;

import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

public final class ForgeAction
	extends BasePacketHandler
{
	private boolean flag;

	public ForgeAction(final Container container, final boolean flag)
	{
		super(container);
		this.flag = flag;
	}
	
	@Override
	public final void handlePacket(final Packet packet)
	{
		ForgePopup.getInstance().onItemSelected(this.context, this.flag);
	}
	

}
