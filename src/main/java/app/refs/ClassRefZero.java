/*
 * Packet built from 7, 0 and flags; idFor computes (7 << 24) + flags.
 */
package app.refs;

import app.net.packet.Packet;

public final class ClassRefZero extends Packet {
    public ClassRefZero(short flags) {
        super((byte) 7, 0, flags);
    }

    public static int idFor(short flags) {
        return (7 << 24) + flags;
    }
}
