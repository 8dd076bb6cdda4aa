/*
 * Checks the typed card number and sends it as a NamedByteRecord in message 16413. Any input other
 * than exactly 17 ASCII digits shows a toast instead.
 */
package app.cytatia;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.save.NamedByteRecord;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

// 提交--兑换
final class CardSubmitListener implements PacketHandler
{
	final CytaTiaDialog owner;

	CardSubmitListener(CytaTiaDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		String input = owner.cardIdField.getText();
		// "12345678901234567" passes. Sixteen or eighteen digits, spaces or letters fail.
		if ( ! input.matches("^[0-9]{17}$"))
			GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_wrong_cardpwd));
		else
		{
			NamedByteRecord data = new NamedByteRecord();
			data.setText(input);
			// Following the record's setter-plus-flag pattern, the text is marked present after it
			// is set.
			data.markTextPresent();

			NetMessage message = NetMessage.createOutgoing((short) 16413);
			message.writeBody(data);
			GameEngine.getInstance().getScene().send(message);
		}
	}
}
