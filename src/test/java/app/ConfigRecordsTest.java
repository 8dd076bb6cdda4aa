/*
 * Checks the TagSet and QuestLog records against bytes built by hand with Wire. Each record opens
 * with an int mask whose bits say which sections follow; arrays are a short count and then their
 * elements, and nested records go through el. Besides plain round trips, the tests pin that a
 * clear bit leaves a section null, that counts of zero or below read as null and are written back
 * as count 0, and that input cut short raises EOFException.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.config.TagSet;
import app.config2.QuestLog;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The config records: the tag set that login returns and the quest logs of the reward panel. */
public class ConfigRecordsTest {

    @Test
    public void configsReadBackTheSame() throws IOException {
        TagSet tags = Wire.roundTrip(new TagSet(), new Wire().i(0xFF).s(2).i(7).i(-8).s(1).t("north")
                .s(3).b(1).b(2).b(3).s(1).t("n").s(2).t("a").t("b").s(1).s(300).s(1).b(9).t("done"));
        assertArrayEquals(new int[] {7, -8}, tags.getIds());
        assertArrayEquals(new short[] {300}, tags.getLevels());
        assertEquals("done", tags.getSummary());

        Wire step = new Wire().i(0x3F).t("Go").t("to the well").t("now").s(2).z(true).z(false);
        QuestLog log = Wire.roundTrip(new QuestLog(), new Wire().i(7).z(true).t("Well").s(2).el(step).el(null));
        assertEquals("to the well", log.getSteps()[0].getSubtitle());
        assertNull(log.getSteps()[1]);
        // sections whose bit is clear are absent both ways
        QuestLog title = Wire.roundTrip(new QuestLog(), new Wire().i(2).t("Only"));
        assertNull(title.getSteps());
    }

    @Test
    public void emptyArraysReadBackAsNull() throws IOException {
        TagSet tags = Wire.read(new TagSet(), new Wire().i(1 | 2).s(0).s(-3).bytes());
        assertNull(tags.getIds());
        assertNull(tags.getNames());
        assertArrayEquals(new Wire().i(1 | 2).s(0).s(0).bytes(), Wire.write(tags));
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // Bit 2 announces two names but only one string follows, so the second string read runs
        // off the end.
        Wire.read(new TagSet(), new Wire().i(2).s(2).t("one").bytes());
    }
}
