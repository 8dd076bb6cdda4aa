/*
 * Opens the emoticon panel at the anchor's top-right corner; ChatPanel uses its emoticon button as
 * the anchor.
 */
package app.chat;

import android.graphics.Rect;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

public final class EmoticonPopupListener implements PacketHandler 
{
	private Container anchor = null;

	public EmoticonPopupListener(Container anchor)
	{
		this.anchor = anchor;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		Rect rect = anchor.getBounds();
		EmoticonPanel.instance.showAt(rect.right, rect.top);
	}
}
