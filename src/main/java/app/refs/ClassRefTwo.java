/*
 * Packet built from 7, 2 and 0; defaultId returns (7 << 24) + (2 << 16).
 */
package app.refs;

import app.net.packet.Packet;

public final class ClassRefTwo extends Packet {
    public ClassRefTwo() {
        super((byte) 7, 2, 0);
    }

    public static int defaultId() {
        return (7 << 24) + 131072 + 0;
    }
}
