/*
 * Click handler for the battle quit button: in primary mode, with a nonzero session kind, it sends
 * a quit message built from the session data and shows the loading screen.
 */
package com.game.ui;

import app.bundle2.ItemData;
import app.actor.GameScreen;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.skill.ui.MapLoadingScreen;
import com.game.app.GameEngine;

final class QuitBattleListener
	implements PacketHandler
{

	QuitBattleListener(BattleScreen2 battlescreen2)
	{
		screen = battlescreen2;
	}

	@Override
	public final void handlePacket(Packet packet)
	{
		if (screen.quitButton.isPrimaryMode())
		{
			ItemData data = GameScreen.sessionData;
			if (data.getKind() != 0)
			{
				NetMessage message = NetMessage.createOutgoing((short)12304);
				data.clearFlags();
				data.addFlagBit();
				message.writeBody(data);
				GameEngine.getInstance().getScene().send(message);
				// Leaving primary mode makes further clicks do nothing until switchBattleMode sets
				// it again.
				screen.quitButton.setPrimaryMode(false);
				MapLoadingScreen.INSTANCE.resetProgress();
				// Progress restarts at zero before the loading screen is attached.
				MapLoadingScreen.INSTANCE.updateProgress(0, 0, 0);
				MapLoadingScreen.INSTANCE.attach();
			}
		}
		packet.markSent();
	}

	final BattleScreen2 screen;
}
