/*
 * Validates the text typed in ChatPanel and sends it as an Attributes record in message 20481.
 * Empty input is dropped, text over 100 characters shows an error, and whisper mode 4 without a
 * target shows a dialog. Mode 2 when the player's getLength is 0 also shows a dialog. The input
 * field is cleared only after a successful send.
 */
package app.chat;

import app.info.Attributes;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.player.PlayerState;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class ChatInputSendListener implements PacketHandler 
{
	final ChatPanel owner;

	ChatInputSendListener(ChatPanel panel)
	{
		owner = panel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		String message = owner.inputField.getText();
		if (message == null || message.length() == 0)
			packet.markSent();
		else if (message.length() > 100)
		{
			// The dialog text is the resource string followed by the same @{$n} markup that
			// appendEmoticon builds, here with id 2.
			Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_chat_14_txt)+"@{$"+2+"}");
			packet.markSent();
		}
		else if (owner.chatMode == 4 && owner.targetId == 0)
			Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_chat_15_txt));
		else if (owner.chatMode == 2 && PlayerState.INSTANCE.getPlayer().getLength() == 0)
			Dialogs.showMessage(GameEngine.getInstance().getResourceString(R.string.wxol_chat_12_txt));
		else
		{
			Attributes byteRecord = new Attributes();
			// Each field set here is paired with a flag bit added just before it: 1 with kind, 2
			// with label, and 4 with the whisper target count.
			byteRecord.addFlags(1);
			byteRecord.setKind(owner.chatMode);
			byteRecord.addFlags(2);
			byteRecord.setLabel(message);
			if (owner.chatMode == 4)
			{
				byteRecord.addFlags(4);
				byteRecord.setCount(owner.targetId);
			}
			NetMessage request = NetMessage.createOutgoing((short) 20481);
			request.writeBody(byteRecord);
			GameEngine.getInstance().getScene().send(request);
			packet.markSent();
			owner.inputField.setText("");
		}
	}

}
