/*
 * Click handler for one choice button of a record-driven MessageDialog: it sends the chosen index
 * back and closes the dialog.
 */
package com.game.ui;

import com.game.app.GameEngine;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.save.FlaggedRecord;

final class ChoiceListener
	implements PacketHandler
{

	public ChoiceListener(byte choice, FlaggedRecord dialogdata, MessageDialog messagedialog)
	{
		index = choice;
		data = dialogdata;
		dialog = messagedialog;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		// Only a record with a positive count sends; otherwise the click just marks the packet
		// sent and the dialog stays open.
		if (data.getCount() > 0)
		{
			NetMessage message = NetMessage.createOutgoing((short)28675);
			// The record is reset and reused as the message body, with the button index as its
			// level, so the reply carries which choice was picked.
			data.reset();
			data.setLevel(index);
			data.enableCountAndLevel();
			message.writeBody(data);
			GameEngine.getInstance().getScene().send(message);
			dialog.detach3();
		}
		packet.markSent();
	}

	byte index;
	FlaggedRecord data;
	MessageDialog dialog;
}
