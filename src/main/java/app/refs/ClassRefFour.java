/*
 * Packet built from 7, 4 and flags; idFor computes (7 << 24) + (4 << 16) + flags.
 */
package app.refs;

import app.net.packet.Packet;

public final class ClassRefFour extends Packet {
    public ClassRefFour(short flags) {
        super((byte) 7, 4, flags);
    }

    public static int idFor(short flags) {
        return (7 << 24) + 262144 + flags;
    }
}
