/*
 * On any packet, sends the stored stats request as opcode 8274 to the engine scene. Before
 * sending, it registers 8274 paired with 24578 in ActionManager and sets BattleDialog's
 * effectPending flag.
 */
package app.game.handlers;

import app.data.CharacterStats;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import com.game.app.GameEngine;
import com.game.ui.ActionManager;
import com.game.ui.BattleDialog;

public final class ExitHandler implements PacketHandler {
	private CharacterStats request;

	public ExitHandler(CharacterStats request) {
		this.request = request;
	}

	@Override
	public final void handlePacket(Packet packet) {
		if (this.request != null) {
			ActionManager.addAction((short)8274, (short)24578);

			BattleDialog.effectPending = true;

			NetMessage message = NetMessage.createOutgoing((short)8274);
			// The same request object is reused on every call, so its flags are reset before 1 is
			// added.
			this.request.resetFlags();
			this.request.addFlags(1);
			message.writeBody(this.request);
			GameEngine.getInstance().getScene().send(message);
		}

		packet.markSent();
	}
}
