/*
 * Click handler for a pay option: while the clicked shape is in primary mode, it sends message
 * 13064 carrying this handler's code, then leaves primary mode so a repeat click sends nothing.
 */
package app.pay;

import app.config2.TextEntry;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.widget.Container;
import app.ui2.StyledShape;
import com.game.app.GameEngine;

final class PayButtonClick extends BasePacketHandler {
	final PayHeader header;
	short code;

	public PayButtonClick(PayHeader header, Container container, short c) {
		super(container);
		this.header = header;
		this.code = c;
	}
	@Override
	public final void handlePacket(Packet packet) {
		StyledShape button = (StyledShape) context;
		if (button.isPrimaryMode()) {
			NetMessage msg=NetMessage.createOutgoing((short)13064);
			TextEntry config = new TextEntry();
			// The code given at construction goes into the body as its priority value.
			config.setPriority(this.code);
			config.markPriority();
			msg.writeBody(config);
			GameEngine.getInstance().getScene().send(msg);
			button.setPrimaryMode(false);
		}
		// Marked in both branches, whether or not a message went out.
		packet.markSent();
	}
}
