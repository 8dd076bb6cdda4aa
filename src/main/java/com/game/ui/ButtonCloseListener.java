/*
 * Click handler that detaches its dialog and marks the packet sent; MessageDialog keeps one per
 * dialog for its single close button.
 */
package com.game.ui;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class ButtonCloseListener
	implements PacketHandler
{

	ButtonCloseListener(MessageDialog messagedialog)
	{
		dialog = messagedialog;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		dialog.detach3();
		packet.markSent();
	}

	final MessageDialog dialog;
}
