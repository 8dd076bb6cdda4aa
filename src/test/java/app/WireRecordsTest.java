/*
 * Checks ChannelConfig, whose mask bits 1 and 2 carry a minimum and maximum level as shorts,
 * followed by a slot array and a flag. The round trips cover a full record and one with only the
 * minimum; the remaining tests cover the range setters and a truncated range.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.wire.ChannelConfig;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The master room records: the level range and the attribute slots of a channel. */
public class WireRecordsTest {

    @Test
    public void channelReadsBackTheSame() throws IOException {
        Wire slot = new Wire().i(0x7F).s(3).t("atk").s(20).z(true).b(4).s(2).b(1).b(2).s(2).t("x").t("y");
        ChannelConfig config = Wire.roundTrip(new ChannelConfig(), new Wire().i(0xF).s(10).s(60).s(2).el(slot).el(null).z(true));
        assertEquals(60, config.getMaxLevel());
        assertArrayEquals(new String[] {"x", "y"}, config.getSlots()[0].getTags());
        ChannelConfig range = Wire.roundTrip(new ChannelConfig(), new Wire().i(1).s(5));
        assertTrue(range.hasMinLevel() && !range.hasMaxLevel());
    }

    @Test
    public void rangeSettersAloneSetNoBit() throws IOException {
        ChannelConfig config = new ChannelConfig();
        config.setMinLevel((short) 1);
        // the range setters alone set no bit, so only the mask goes out
        assertArrayEquals(new Wire().i(0).bytes(), Wire.write(config));
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // Bits 1 and 2 need two shorts, but only the minimum is present.
        Wire.read(new ChannelConfig(), new Wire().i(1 | 2).s(1).bytes());
    }
}
