/*
 * Runs when the exit dialog is confirmed. It sends message 8275 to a connected server, then either
 * exits the engine or shows a second prompt built from ConfigLoader.spDialog and spUrl.
 */
package com.game.app;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.net.transport.SocketClient;
import app.ui2.Dialogs;

final class LoginCheckHandler implements PacketHandler {
	@Override
	public final void handlePacket(Packet packet) {
		SocketClient client = GameEngine.getInstance().getScene();
		// If there is no client or it is disconnected, the message is skipped and exit goes ahead
		// anyway.
		if (client != null && client.isConnected())
			client.send(NetMessage.createOutgoing((short) 8275));
		// Both strings must be non-null and longer than five characters; a null or short value
		// leads straight to exit.
		if (ConfigLoader.spDialog != null && ConfigLoader.spDialog.length() > 5
				&& ConfigLoader.spUrl != null
				&& ConfigLoader.spUrl.length() > 5) {
			if (ExitDialogs.enabled) {
				// The prompt is built once and re-attached later: RetryHandler opens spUrl and
				// CancelHandler exits.
				if (ExitDialogs.promptDialog == null) {
					RetryHandler retryHandler = new RetryHandler();
					CancelHandler cancelHandler = new CancelHandler();
					ExitDialogs.promptDialog = Dialogs.showConfirm(
							ConfigLoader.spDialog, retryHandler, cancelHandler);
				} else {
					ExitDialogs.promptDialog.attach();
				}
			} else {
				GameEngine.getInstance().exit();
			}
		} else {
			GameEngine.getInstance().exit();
		}
	}
}
