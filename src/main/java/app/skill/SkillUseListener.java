/*
 * Click handler for a skill row's button. When the button is available, it sends the row's
 * descriptor after setting only its label as present. It then disables every row's button, so no
 * further request goes out until a refresh or upgrade handler re-evaluates them. The packet is
 * marked sent either way.
 */
package app.skill;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.widget.Container;

import com.game.app.GameEngine;

import java.util.List;

final class SkillUseListener
	implements PacketHandler
{

	SkillUseListener(SkillItem skillitem)
	{
		item = skillitem;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		if (item.actionButton.isAvailable())
		{
			NetMessage message = NetMessage.createOutgoing((short) 8227);
			item.skill.clearPresence();
			item.skill.markLabelPresent();
			message.writeBody(item.skill);
			GameEngine.getInstance().getScene().send(message);
			for (Container container : (List<Container>) SkillPanel.instance.skillList.getChildren())
			{
				((SkillItem) container).actionButton.setAvailable(false);
			}

		}
		packet.markSent();
	}

	final SkillItem item;
}
