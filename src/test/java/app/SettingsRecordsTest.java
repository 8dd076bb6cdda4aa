/*
 * Checks Options, FlaggedStats and Attributes by round-tripping hand-built bytes, with one
 * short-input case for Options. Every record opens with an int mask, and a mask with all its low
 * bits set puts every section on the wire in order.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.info.Attributes;
import app.settings.Options;
import app.stats.FlaggedStats;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The boss options, the flagged stats and the chat attributes. */
public class SettingsRecordsTest {

    @Test
    public void settingsReadBackTheSame() throws IOException {
        // 0x3FFF sets fourteen bits for the fourteen values that follow; the data section is the
        // short 2 and the bytes 1 and 2.
        Options boss = Wire.roundTrip(new Options(), new Wire().i(0x3FFF).i(1).b(2).i(3).i(250).z(true).s(6).i(7)
                .z(false).t("Dragon").s(10).s(11).s(2).b(1).b(2).s(13).i(60));
        assertEquals("Dragon", boss.getTitle());
        assertArrayEquals(new byte[] {1, 2}, boss.getData());
        assertEquals(60, boss.getTimeout());
        // a zero count leaves the data null
        assertNull(Wire.roundTrip(new Options(), new Wire().i(2048).s(0)).getData());

        FlaggedStats stats = Wire.roundTrip(new FlaggedStats(), new Wire().i(0x7F).b(1).s(2).t("hp").t("mp").i(3).i(4).z(true).b(5).s(1).s(-1));
        assertArrayEquals(new String[] {"hp", "mp"}, stats.getNames());

        Attributes chat = Wire.roundTrip(new Attributes(), new Wire().i(0xFF).b(2).t("Mo").i(3).t("hi").i(4).t("tag").l(99L).b(1));
        assertEquals(99L, chat.getStamp());
        assertEquals("tag", chat.getNote());
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // Bit 256 is the ninth bit and picks the title alone; its length says 4 bytes but only one
        // follows.
        Wire.read(new Options(), new Wire().i(256).s(4).b('D').bytes());
    }
}
