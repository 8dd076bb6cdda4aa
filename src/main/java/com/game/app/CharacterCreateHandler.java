/*
 * Parses a response body into a new LabelRecord and stores it as the shared LabelRecord.instance.
 * It then either shows the record in the small notice panel at once or only sets
 * SmallNoticePanel.shown, and marks the packet sent.
 */
package com.game.app;

import app.item.LabelRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.transport.NetMessage;
import app.ui.notice.SmallNoticePanel;
import com.game.ui.BattleScreen2;
import game.scene.SceneManager;

final class CharacterCreateHandler implements PacketHandler {
	CharacterCreateHandler(PacketHandlers packetHandlers) {
		owner = packetHandlers;
	}

	@Override
	public final void handlePacket(Packet packet) {
		NetMessage message = ((ResponsePacket) packet).message;
		LabelRecord.instance = new LabelRecord();
		message.parseBody(LabelRecord.instance);
		// The notice is shown only when BattleScreen2 is both visible and enabled and the scene
		// manager is ready. If the battle screen is up but the scene is not ready, nothing is
		// shown and shown is left unchanged.
		if (BattleScreen2.instance.isVisible() && BattleScreen2.instance.isEnabled()) {
			if (SceneManager.instance.isReady()) {
				SmallNoticePanel.instance.show(LabelRecord.instance, null);
				SmallNoticePanel.instance.refreshNotice();
				SmallNoticePanel.instance.attach();
			}
		} else {
			SmallNoticePanel.shown = true;
		}
		packet.markSent();
	}

	final PacketHandlers owner;
}
