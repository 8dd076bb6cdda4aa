/*
 * Handler that SkillPanel binds to two message ids. It rewrites the title with the player's
 * getDepth() value, re-evaluates every skill row's button availability and marks the packet sent.
 */
package app.skill;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.player.PlayerState;
import app.ui.widget.Container;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import java.util.List;

final class RefreshListener
	implements PacketHandler
{

	RefreshListener(SkillPanel skillpanel)
	{
		panel = skillpanel;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		panel.setTitle(GameEngine.getInstance().getResourceString(R.string.wxol_skill_1_text) + PlayerState.INSTANCE.getPlayer().getDepth() + ")");
		// updateEnabled reads each row's skill, so this relies on onFrame having given every row a
		// descriptor.
		for (Container container : (List<Container>) panel.skillList.getChildren())
		{
			((SkillItem) container).updateEnabled();
		}
		packet.markSent();
	}

	final SkillPanel panel;
}
