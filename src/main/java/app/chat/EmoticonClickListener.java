/*
 * Appends the chosen emoticon's markup to the chat input, then closes the tooltip layer that shows
 * the emoticon panel.
 */
package app.chat;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.ui.tooltip.TooltipManager;

final class EmoticonClickListener implements PacketHandler
{
	byte emoticonId;

	EmoticonClickListener(byte emoticonId)
	{
		this.emoticonId = emoticonId;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		ChatPanel.instance.appendEmoticon(emoticonId);
		TooltipManager.getInstance().detach3();
	}
}
