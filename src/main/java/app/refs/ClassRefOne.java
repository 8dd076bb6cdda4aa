/*
 * Packet built from 7, 1 and flags; idFor computes (7 << 24) + (1 << 16) + flags.
 */
package app.refs;

import app.net.packet.Packet;

public final class ClassRefOne extends Packet {
    public ClassRefOne(short flags) {
        super((byte) 7, 1, flags);
    }

    public static int idFor(short flags) {
        return (7 << 24) + 65536 + flags;
    }
}
