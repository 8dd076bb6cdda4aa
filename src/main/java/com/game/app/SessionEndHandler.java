/*
 * Adapts the engine's release callback to the activity. The packet argument is ignored, and every
 * call goes to WxActivity.stopSession.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * GameEngine's releaseCallback: a session that release() ended goes on to the activity's
 * stopSession.
 */
final class SessionEndHandler implements PacketHandler {
	SessionEndHandler(WxActivity wxActivity) {
		activity = wxActivity;
	}

	@Override
	public final void handlePacket(Packet packet) {
		activity.stopSession();
	}

	final WxActivity activity;
}
