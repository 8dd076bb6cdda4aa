/*
 * Handles the upgrade response. It parses a Descriptor from the message body, copies its rank,
 * scale and timestamp onto every player skill with the same kind, and re-renders those rows. Rows
 * are indexed the same way as getParts(), so the list must hold at least that many rows, which
 * onFrame arranges.
 */
package app.skill;

import app.data.Descriptor;
import app.data.OptionalFieldRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.player.PlayerState;

import java.util.List;

final class SkillUpgradeListener
	implements PacketHandler
{

	SkillUpgradeListener(SkillPanel skillpanel)
	{
		panel = skillpanel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		OptionalFieldRecord record = PlayerState.INSTANCE.getPlayer();
		NetMessage message = ((ResponsePacket) packet).message;
		Descriptor skill = new Descriptor();
		message.parseBody(skill);
		List list = panel.skillList.getChildren();
		byte id = skill.getKind();
		Descriptor[] skills = record.getParts();
		for (int i = 0; i < skills.length; i++)
		{
			if (skills[i].getKind() != id)
				continue;
			skills[i].setRank(skill.getRank());
			skills[i].setScale(skill.getScale());
			skills[i].setTimestamp(skill.getTimestamp());
			((SkillItem) list.get(i)).updateView();
		}

	}

	final SkillPanel panel;
}
