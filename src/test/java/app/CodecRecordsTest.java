/*
 * Checks the guild records and the local message ids. Guild chunks and wrapped member items are
 * round-tripped through Wire and checked with getters. Each message class must report the header
 * that its static id method gives, and input that ends early must throw EOFException.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.codec.ChunkData;
import app.codec.WrapperRecord;
import app.refs.ClassRefFour;
import app.refs.ClassRefOne;
import app.refs.ClassRefThree;
import app.refs.ClassRefTwo;
import app.refs.ClassRefZero;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The guild records (chunks of members, wrapped member items) and the local message ids. */
public class CodecRecordsTest {

    @Test
    public void guildRecordsReadBackTheSame() throws IOException {
        Wire member = new Wire().i(1 | 4).i(8).t("Mo");
        // The member list holds one member and a null slot; the values after it fill the remaining
        // fields.
        ChunkData chunk = Wire.roundTrip(new ChunkData(), new Wire().i(0x3F).b(1).i(2).i(3).s(2).el(member).el(null)
                .s(2).b(4).b(5).s(1).i(6));
        assertEquals("Mo", chunk.getChunks()[0].getLabel());
        assertNull(chunk.getChunks()[1]);
        Wire item = new Wire().i(0x3FF).i(1).t("Elder").b(2).s(3).b(4).i(5).i(6).i(7).t("tag").z(true);
        // The wrapper holds one nested item whose own values come from the item builder above.
        WrapperRecord wrapped = Wire.roundTrip(new WrapperRecord(), new Wire().i(3).b(9).el(item));
        assertEquals("Elder", wrapped.getItem().getLabel());
    }

    @Test
    public void localMessageIdsMatchTheirHeaders() {
        // One flags value is used for every class, so each constructor is compared with the static
        // id for the same input.
        short flags = 4097;
        assertEquals(ClassRefZero.idFor(flags), new ClassRefZero(flags).getHeader());
        assertEquals(ClassRefOne.idFor(flags), new ClassRefOne(flags).getHeader());
        assertEquals(ClassRefThree.idFor(flags), new ClassRefThree(flags).getHeader());
        assertEquals(ClassRefFour.idFor(flags), new ClassRefFour(flags).getHeader());
        // ClassRefTwo has no flags argument; its no-argument constructor must match defaultId.
        assertEquals(ClassRefTwo.defaultId(), new ClassRefTwo().getHeader());
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // The count 3 is followed by a single byte, so the read must run out of input and throw
        // EOFException.
        Wire.read(new ChunkData(), new Wire().i(16).s(3).b(1).bytes());
    }
}
