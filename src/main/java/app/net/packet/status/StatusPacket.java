/*
 * Type-0 packet with status as code and detail 0, carrying a position, a scroll delta (zero from
 * the short constructor) and a target Container that the constructors leave null.
 */
package app.net.packet.status;

import app.net.packet.Packet;
import app.ui.widget.Container;

public final class StatusPacket extends Packet
{
	public Container target;
	public int x;
	public int y;
	public int scrollDx, scrollDy;
	
	public StatusPacket (byte status, int x, int y)
  {
    this (status, x, y, 0, 0);
  }

	public StatusPacket (byte status, int x, int y, int scrollDx, int scrollDy)
	{
		super ((byte)0, status, 0);

		this.x = x;
		this.y = y;
		this.scrollDx = scrollDx;
		this.scrollDy = scrollDy;
	}
}
