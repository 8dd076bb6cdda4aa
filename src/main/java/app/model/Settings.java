/*
 * Serializes five optional settings behind an int presence mask: opacity (bit 1), shade (2), width
 * (4), style (8) and tint (16), in that order. The setters only store values, so markPresent must
 * be called with each bit whose field should be written.
 */
package app.model;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Settings implements Payload {
    private int presence;
    private byte opacity;
    private byte shade;
    private byte style = 0;
    private int width;
    private byte tint = 0;

    public final void setShade(byte v) {
        this.shade = v;
    }

    public final void setWidth(int v) {
        this.width = v;
    }

    /**
     * Bits accumulate with OR and are never cleared in this class, so a field once marked is
     * written on every later writeTo.
     */
    public final void markPresent(int flag) {
        presence |= flag;
    }

    public final void setOpacity(byte v) {
        this.opacity = v;
    }

    public final void setStyle(byte v) {
        this.style = v;
    }

    public final void setTint(byte v) {
        this.tint = v;
    }

    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        // The mask is replaced, and fields whose bit is clear keep their previous values.
        presence = in.readInt();
        if ((presence & 1) != 0) {
            opacity = in.readByte();
        }
        if ((presence & 2) != 0) {
            shade = in.readByte();
        }
        if ((presence & 4) != 0) {
            width = in.readInt();
        }
        if ((presence & 8) != 0) {
            style = in.readByte();
        }
        if ((presence & 16) != 0) {
            tint = in.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(presence);
        if ((presence & 1) != 0) {
            out.writeByte(opacity);
        }
        if ((presence & 2) != 0) {
            out.writeByte(shade);
        }
        if ((presence & 4) != 0) {
            out.writeInt(width);
        }
        if ((presence & 8) != 0) {
            out.writeByte(style);
        }
        if ((presence & 16) != 0) {
            out.writeByte(tint);
        }
    }
}
