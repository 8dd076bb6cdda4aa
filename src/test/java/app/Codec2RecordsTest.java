/*
 * Checks the nested battle records: a packet holds waves, a wave holds units and skills, and a
 * skill holds effects. The static helpers build each nested part with Wire, and the tests check
 * round trips, reading from a stream that delivers a few bytes at a time, the rules for null and
 * zero-length parts, and failure on input that ends early.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.codec2.CompoundRecord;
import app.codec2.Packet;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;

/** The battle records: a packet of waves, each wave of units and skills, each skill of effects. */
public class Codec2RecordsTest {

    /**
     * A fresh Wire on every call, so the same unit can be nested in several places without sharing
     * a builder.
     */
    static Wire unit() throws IOException {
        return new Wire().i(0x7F).b(3).s(12).i(900).t("guard").i(150).i(300).s(40);
    }

    static Wire effect() throws IOException {
        return new Wire().i(0x3F).b(1).b(2).i(700).s(5).i(-20).b(1);
    }

    static Wire wave() throws IOException {
        // type, two effects with a null slot, count, three target bytes, header effect, two offsets
        Wire skill = new Wire().i(0x1 | 0x2 | 0x4 | 0x20 | 0x200 | 0x1000).b(4)
                .s(2).el(effect()).el(null).s(33).s(3).b(1).b(2).b(3).el(effect()).s(2).s(7).s(8);
        // The wave holds one unit and one skill, each preceded by its count of 1.
        return new Wire().i(0x1F).i(2).s(1).el(unit()).s(1).el(skill).b(9).z(true);
    }

    @Test
    public void battlePacketReadsBackTheSame() throws IOException {
        Wire hero = new Wire().i(1 | 4).i(1001).t("Hero");
        Packet packet = Wire.roundTrip(new Packet(), new Wire().i(1 | 4 | 8 | 32).i(77).b(2).s(1).el(wave()).el(hero));
        assertEquals(2, packet.getKind());
        // The mask used here lacks the 16 that the body test below sets, so no body is read.
        assertNull(packet.getBody());
        CompoundRecord w = packet.getLists()[0];
        assertEquals("guard", w.getGroups()[0].getLabel());
        // The first effect of the first skill must carry the 700 written by effect().
        assertEquals(700, w.getItems()[0].getLeft()[0].getTimestamp());
        // The el(null) written after the first effect must come back as a null slot.
        assertNull(w.getItems()[0].getLeft()[1]);
        assertArrayEquals(new byte[] {1, 2, 3}, w.getItems()[0].getLow());
        assertEquals(33, w.getItems()[0].getCount());
        assertEquals("Hero", packet.getPayload().getLabel());
    }

    @Test
    public void aPacketArrivingAFewBytesAtATimeReadsWhole() throws IOException {
        // a socket may hand over only a few bytes per read; each nested element is still read whole
        byte[] b = new Wire().i(1 | 4 | 8 | 32).i(77).b(2).s(1).el(wave()).el(new Wire().i(1 | 4).i(1001).t("Hero")).bytes();
        // Each read hands over at most 3 bytes, so a 10-byte nested element arrives as 3 + 3 + 3 +
        // 1 and readFrom must keep reading until the declared length is filled.
        InputStream chunks = new ByteArrayInputStream(b) {
            @Override
            public synchronized int read(byte[] buf, int off, int len) {
                return super.read(buf, off, Math.min(len, 3));
            }
        };
        Packet packet = new Packet();
        packet.readFrom(new DataInputStream(chunks));
        // Writing the packet again must give back the exact input bytes, which proves nothing was
        // lost across the short reads.
        assertArrayEquals(b, Wire.write(packet));
    }

    @Test
    public void emptyListsAndBodiesFollowTheirRules() throws IOException {
        // a negative count leaves the lists null, and null goes back out as count 0
        Packet packet = Wire.read(new Packet(), new Wire().i(8).s(-1).bytes());
        assertNull(packet.getLists());
        assertArrayEquals(new Wire().i(8).s(0).bytes(), Wire.write(packet));
        // a zero-length body keeps the body a reused packet already holds
        Wire.read(packet, new Wire().i(16).el(new Wire().i(1).b(5)).bytes());
        Object body = packet.getBody();
        Wire.read(packet, new Wire().i(16).s(0).bytes());
        // assertSame requires the very same object, not an equal copy.
        assertSame(body, packet.getBody());
    }

    @Test
    public void shortInputFails() throws IOException {
        // the code bit is set but the stream ends after the sequence
        try {
            Wire.read(new Packet(), new Wire().i(1 | 2).i(77).bytes());
            // Reached only when no exception was thrown, which fails the test.
            throw new AssertionError("read past the end");
        } catch (EOFException expected) {
        }
        // a nested element shorter than its length is not parsed from a zero-filled buffer
        byte[] cut = new Wire().i(32).s(9).i(1).bytes();
        try {
            // Calls readFrom directly, not Wire.read, so the EOFException must come from the
            // packet's own reading.
            new Packet().readFrom(new java.io.DataInputStream(new java.io.ByteArrayInputStream(cut)));
            throw new AssertionError("read past the end");
        } catch (EOFException expected) {
        }
    }
}
