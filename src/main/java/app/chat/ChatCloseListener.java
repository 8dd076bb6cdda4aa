/*
 * Touching the compact history panel attaches the full ChatPanel singleton and marks the packet
 * sent.
 */
package app.chat;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

// 切换至聊天主窗口
final class ChatCloseListener implements PacketHandler
{
	final ChatHistoryPanel owner;

	ChatCloseListener(ChatHistoryPanel panel)
	{
		owner = panel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		ChatPanel.instance.attach();
		packet.markSent();
	}
}
