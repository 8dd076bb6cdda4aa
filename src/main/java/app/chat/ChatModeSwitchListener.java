/*
 * Maps the selected channel tab to a send mode. Tab 1 gives mode 1 and tab 2 gives mode 2. Tab 3
 * gives mode 4 only when a whisper target exists; any other selection leaves the mode unchanged.
 */
package app.chat;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ChatModeSwitchListener implements PacketHandler
{
	final ChatPanel owner;

	ChatModeSwitchListener(ChatPanel panel)
	{
		owner = panel;
	}

	@Override
	public final void handlePacket(Packet obj)
	{
		int index = owner.channelTabs.getSelectedIndex();
		if(index == 1)
		{
			owner.setChatMode(1);
		} else
		if(index == 2)
		{
			owner.setChatMode(2);
		} else
		if(index == 3 && owner.targetId != 0)
			owner.setChatMode(4);
	}
}
