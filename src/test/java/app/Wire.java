/*
 * Builds byte arrays in big-endian order with a DataOutputStream and runs Payload records through
 * them, so each record test spells out its input by hand and checks both directions. The chained
 * i, s, b, z, l and t calls append an int, short, byte, boolean, long or length-prefixed modified
 * UTF-8 string, and el nests another Wire's bytes behind a short length. read feeds an array to
 * readFrom, write captures writeTo, and roundTrip does both and demands identical bytes.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Builds record bytes the way the server sends them, and reads and writes records through them. */
public final class Wire {
    /**
     * Every chained call appends to this one buffer through out, so bytes() returns all values in
     * call order.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public Wire i(int v) throws IOException { out.writeInt(v); return this; }
    public Wire s(int v) throws IOException { out.writeShort(v); return this; }
    public Wire b(int v) throws IOException { out.writeByte(v); return this; }
    public Wire z(boolean v) throws IOException { out.writeBoolean(v); return this; }
    public Wire l(long v) throws IOException { out.writeLong(v); return this; }
    public Wire t(String v) throws IOException { out.writeUTF(v); return this; }

    /** A nested record: its byte length as an unsigned short, then its bytes; null writes length 0. */
    public Wire el(Wire nested) throws IOException {
        if (nested == null) {
            out.writeShort(0);
        } else {
            byte[] b = nested.bytes();
            out.writeShort(b.length);
            out.write(b);
        }
        return this;
    }

    public byte[] bytes() { return bytes.toByteArray(); }

    /** Reads the record from the bytes and checks that it took every byte. */
    public static <T extends Payload> T read(T record, byte[] wire) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(wire));
        record.readFrom(in);
        // available() on a ByteArrayInputStream is the exact count left, so a record that stops
        // reading early fails here.
        assertEquals("bytes left unread", 0, in.available());
        return record;
    }

    public static byte[] write(Payload record) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        record.writeTo(new DataOutputStream(b));
        return b.toByteArray();
    }

    /** Reads the record and checks that it writes back the same bytes. */
    public static <T extends Payload> T roundTrip(T record, Wire wire) throws IOException {
        byte[] b = wire.bytes();
        read(record, b);
        assertArrayEquals(b, write(record));
        return record;
    }
}
