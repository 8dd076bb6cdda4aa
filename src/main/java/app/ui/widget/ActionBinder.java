/*
 * Maps packet headers to handlers and routes each incoming packet to the handler bound to its
 * header. The map is built on the first bind and kept ordered by KeyComparator, and binding a
 * header again replaces its handler.
 */
package app.ui.widget;

import android.util.Log;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.packet.error.ResponsePacket;
import app.net.packet.reply.ReplyPacket;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class ActionBinder {

	private static final Comparator keyComparator = new KeyComparator();

	private Map actions;

	public final void bind(int header, PacketHandler handler) {
		assert handler != null : Log.e(getClass().getName(), "can't bind null action");
		final Map actions = this.actions != null ? this.actions : (this.actions = new TreeMap(keyComparator));
		actions.put(header, handler);
	}

	public final void bind(short opcode, PacketHandler action) {
		// Converts the short opcode to a header through ResponsePacket first, so this binding and
		// bindDrop's ReplyPacket binding share one map.
		bind(ResponsePacket.opcodeFor(opcode), action);
	}

	public final void dispatch(Packet action) {
		if (actions != null) {
			// Packets with no bound handler, or that arrive before any bind, are ignored.
			final PacketHandler l = (PacketHandler) actions.get(action.getHeader());
			if (l != null) {
				l.handlePacket(action);
			}
		}
	}

	public final void bindDrop(short commandID, final PacketHandler action) {
		bind(ReplyPacket.opcodeFor(commandID), action);
	}

}
