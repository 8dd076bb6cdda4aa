/*
 * Checks three small records, NamedShortRecord, FlaggedRecord and ShortRecord, with round trips
 * through Wire, and that a truncated string raises EOFException. Each starts with an int mask, and
 * only the sections whose bits are set are read or written.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.save.FlaggedRecord;
import app.save.NamedShortRecord;
import app.save.ShortRecord;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The small message records: version check, chat line, announcement with choices. */
public class SaveRecordsTest {

    @Test
    public void messagesReadBackTheSame() throws IOException {
        NamedShortRecord line = Wire.roundTrip(new NamedShortRecord(), new Wire().i(3).t("hello").s(-2));
        assertEquals("hello", line.getText());
        FlaggedRecord notice = Wire.roundTrip(new FlaggedRecord(), new Wire().i(0xF).i(4).t("Vote").s(2).t("yes").t("no").b(1));
        assertArrayEquals(new String[] {"yes", "no"}, notice.getItems());
        assertEquals(7, Wire.roundTrip(new ShortRecord(), new Wire().i(1).s(7)).getValue());
        // an absent value keeps its default and is not written
        assertEquals(0, Wire.roundTrip(new ShortRecord(), new Wire().i(0)).getValue());
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // The string's length prefix says 10 bytes but only one follows, so the read fails at the
        // end.
        Wire.read(new NamedShortRecord(), new Wire().i(1).s(10).b('a').bytes());
    }
}
