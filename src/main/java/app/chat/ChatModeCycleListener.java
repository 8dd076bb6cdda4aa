/*
 * Clicking the mode label cycles the chat mode 1, 2, 4, 1. Mode 4 is skipped when no whisper
 * target is set. Any other mode fails an assertion when assertions are enabled.
 */
package app.chat;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ChatModeCycleListener implements PacketHandler
{
	private static final boolean assertionsOff = ! ChatPanel.class.desiredAssertionStatus();
	final ChatPanel owner;

	ChatModeCycleListener(ChatPanel panel)
	{
		owner = panel;
	}

	@Override
	public final void handlePacket(Packet obj)
	{
		switch(owner.chatMode)
		{
			case 1:
				owner.setChatMode(2);
				break;
			case 2:
				// With targetId 0, mode 2 goes straight back to 1.
				if (owner.targetId != 0)
					owner.setChatMode(4);
				else
					owner.setChatMode(1);
				break;
			case 4:
				owner.setChatMode(1);
				break;
			default:
				if(!assertionsOff)
					throw new AssertionError();
				break;
		}
	}
}
