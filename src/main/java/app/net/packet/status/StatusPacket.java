package app.net.packet.status;

import app.net.packet.Packet;
import app.ui.widget.Container;

public final class StatusPacket extends Packet
{
	public Container target;
	public int level;
	public int flags;
	public int reserved, extra;
	
	public StatusPacket (byte status, int code, int line)
  {
    this (status, code, line, 0, 0);
  }

	/**
	 * The status byte goes into the header code while type and detail stay 0; the remaining values
	 * are kept as plain fields.
	 */
	public StatusPacket (byte status, int code, int line, int reserved, int extra)
	{
		super ((byte)0, status, 0);

		this.level = code;
		this.flags = line;
		this.reserved = reserved;
		this.extra = extra;
	}
}
