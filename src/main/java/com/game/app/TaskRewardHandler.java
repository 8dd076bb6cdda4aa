/*
 * Loads a reward list into RewardWindow and raises RewardWindow.showing. It attaches the window at
 * once only when the scene is ready and BattleScreen2 is both visible and enabled. Otherwise the
 * raised flag leaves the window for later.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.records.RecordList;
import app.reward.RewardWindow;
import com.game.ui.BattleScreen2;
import game.scene.SceneManager;

/**
 * Opcode 8291: rewards, shown page by page in RewardWindow. Outside the map scene the window
 * waits (RewardWindow.showing) until BattleScreen2 returns to the scene.
 */
final class TaskRewardHandler implements PacketHandler {
	TaskRewardHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		RecordList rewards = new RecordList();
		message.parseBody(rewards);
		RewardWindow.instance.setRewards(rewards);
		RewardWindow.showing = true;
		// All three conditions must hold; if any fails, showing stays true and nothing is attached
		// here.
		if (BattleScreen2.instance.isVisible() && BattleScreen2.instance.isEnabled()
				&& SceneManager.instance.isReady())
			RewardWindow.instance.attach();
		packet.markSent();
	}

	final PacketHandlers owner;
}
