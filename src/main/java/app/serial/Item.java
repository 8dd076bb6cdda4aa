/*
 * Carries one item: a kind byte, an array of Bundle2 values, enabled and visible switches and a
 * name, each present only when its bit in the leading flags int is set. The bits run 0x1 kind, 0x2
 * bundles, 0x4 enabled, 0x8 visible, 0x10 name, and readFrom and writeTo must handle them in that
 * order. Bundle2 entries are nested as length-prefixed frames, so each one is parsed from a buffer
 * of its own size.
 */
package app.serial;

import app.net.transport.Payload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Item implements Payload {

    /**
     * Keeps its prior value after readFrom when bit 0x4 is clear, and is false on a fresh
     * instance.
     */
    private boolean enabled;
    private byte kind;
    private Bundle2[] bundles;
    private boolean visible;
    private String name;
    private int flags;


    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        flags = stream.readInt();

        if ((flags & 0x1) != 0) {
            kind = stream.readByte();
        }

        if ((flags & 0x2) != 0) {
            bundles = null;
            int length;
            // The Bundle2 count is read signed, so a count of zero or below leaves bundles null.
            if ((length = stream.readShort()) > 0) {
                bundles = new Bundle2[length];

                for (int i = 0; i < length; ++i) {
                    int bufferSize;
                    if ((bufferSize = stream.readUnsignedShort()) > 0) {
                        byte[] bytes = new byte[bufferSize];
                        // readFully blocks until the whole buffer has been filled.
                        stream.readFully(bytes);

                        ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
                        DataInputStream dio = new DataInputStream(buffer);

                        bundles[i] = null;
                        bundles[i] = new Bundle2();
                        bundles[i].readFrom(dio);

                        dio.close();
                        buffer.close();
                    }
                }
            }
        }

        if ((flags & 0x4) != 0) {
            enabled = stream.readBoolean();
        }

        if ((flags & 0x8) != 0) {
            visible = stream.readBoolean();
        }

        if ((flags & 0x10) != 0) {
            name = stream.readUTF();
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        // Example: flags 0x14 writes the int, then enabled as one byte, then name as UTF; kind,
        // bundles and visible are skipped.
        stream.writeInt(flags);

        if ((flags & 0x1) != 0) {
            stream.writeByte(kind);
        }

        if ((flags & 0x2) != 0) {
            Bundle2[] container;
            int length = ((container = bundles) == null) ? 0 : container.length;
            stream.writeShort(length);

            for (int i = 0; i < length; ++i) {
                if (bundles[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    DataOutputStream dio = new DataOutputStream(buffer);
                    bundles[i].writeTo(dio);
                    byte[] bytes = buffer.toByteArray();

                    dio.close();
                    buffer.close();
                    // The frame length is written only after the whole Bundle2 has been encoded,
                    // since its size is unknown until then.
                    stream.writeShort(bytes.length);
                    stream.write(bytes);
                }
            }
        }

        if ((flags & 0x4) != 0) {
            stream.writeBoolean(enabled);
        }

        if ((flags & 0x8) != 0) {
            stream.writeBoolean(visible);
        }

        if ((flags & 0x10) != 0) {
            stream.writeUTF((name == null) ? "" : name);
        }
    }

    /**
     * Returns the array itself, so edits to its slots appear in the next writeTo.
     */
    public final Bundle2[] getBundles() {
        return bundles;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final String getName() {
        return name;
    }

    public final byte getKind() {
        return kind;
    }
}
