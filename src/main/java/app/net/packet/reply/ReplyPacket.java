package app.net.packet.reply;

import app.net.packet.Packet;
import app.net.packet.status.StatusPacket;
import app.ui.widget.Container;

public final class ReplyPacket extends Packet {
    public Container target = null;
    public int x;
    public int y;

    /**
     * The x and y of the status are carried with the reply.
     */
    public ReplyPacket(Container target, StatusPacket status, short detail) {
        super((byte) 6, 0, detail);
        this.target = target;
        this.x = status.x;
        this.y = status.y;
    }

    /**
     * Same layout as getHeader for type 6 with code 0, e.g. code 5 gives 0x06000005.
     */
    public static int opcodeFor(short code) {
        return 100663296 + code;
    }
}
