/*
 * Checks the guild name typed in CreateGuildPanel. If the name is one to five characters, it sends
 * a create request with opcode 12544 and closes the panel; otherwise it shows one of two error
 * texts.
 */
package app.guild;

import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.MessageDialog;
import com.valnorex.cmge.R;

import app.codec.Profile;
import app.net.listener.PacketHandler;
import app.net.transport.NetMessage;
import app.net.packet.Packet;

final class CreateGuildConfirmListener implements PacketHandler 
{
	final CreateGuildPanel panel;
	CreateGuildConfirmListener(CreateGuildPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void handlePacket(Packet packet) 
	{
		String title = panel.nameInput.getText();
		// A null or empty name goes to the last else branch, and anything longer than five chars
		// gets the other text, so "abcde" is sent and "abcdef" is not.
		if (title != null && title.length() > 0)
		{
			if (title.length() > 5)
			{
				MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_6_text));
			}
			else
			{
                NetMessage message = NetMessage.createOutgoing((short)12544);
                Profile profileInfo = new Profile();
                profileInfo.setTitle(title);
                profileInfo.addFlags(2);
                message.writeBody(profileInfo);
                GameEngine.getInstance().getScene().send(message);
				CreateGuildPanel.instance.detach3();
				// Pairs 12544 with 12580, the same way SacrificePanel pairs its 12588 request with
				// the 12589 reply it listens for.
				ActionManager.addAction((short)12544, (short)12580);
			}
		}
		else
		{
			MessageDialog.showText(GameEngine.getInstance().getResourceString(R.string.wxol_create_guild_7_text));
		}
		packet.markSent();
	}
}
