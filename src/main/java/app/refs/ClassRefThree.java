/*
 * Packet built from 7, 3 and flags; idFor computes (7 << 24) + (3 << 16) + flags.
 */
package app.refs;

import app.net.packet.Packet;

public final class ClassRefThree extends Packet {
    public ClassRefThree(short flags) {
        super((byte) 7, 3, flags);
    }

    public static int idFor(short flags) {
        return (7 << 24) + 196608 + flags;
    }
}
