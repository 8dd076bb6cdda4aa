package app.chat;

import android.graphics.Rect;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.widget.Container;

public final class EmoticonPopupListener implements PacketHandler 
{
	private Container bubble = null;

	public EmoticonPopupListener(Container anchor)
	{
		bubble = anchor;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		Rect rect = bubble.getBounds();
		EmoticonPanel.instance.showAt(rect.right, rect.top);
	}
}
