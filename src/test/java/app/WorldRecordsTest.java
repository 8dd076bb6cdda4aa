/*
 * Checks MapSection with its nested grid, whose cells are a two-level array of unit records
 * followed by an int count array. roundTrip shows that the null cell and the null row are written
 * back exactly as they came in.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.net.world.MapSection;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The world map records: a section, its grid of units and the unit stats. */
public class WorldRecordsTest {

    @Test
    public void sectionReadsBackTheSame() throws IOException {
        Wire unit = new Wire().i(0x1FFF).i(1).t("Camp").b(2).s(3).i(4).b(5).s(2).s(6).s(7).t("cap").i(8).i(9).i(10).z(true).t("note");
        // two rows: one of a unit and a null cell, one left null by a zero length
        Wire grid = new Wire().i(3).s(2).s(2).el(unit).el(null).s(0).s(2).i(11).i(12);
        MapSection section = Wire.roundTrip(new MapSection(), new Wire().i(0xF).i(7).s(2).s(2).t("east").t("west").el(grid));
        assertEquals("Camp", section.getGrid().getCells()[0][0].getTitle());
        assertNull(section.getGrid().getCells()[1]);
        assertArrayEquals(new int[] {11, 12}, section.getGrid().getCounts());
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // Bit 4 announces two names but only one string follows.
        Wire.read(new MapSection(), new Wire().i(4).s(2).t("east").bytes());
    }
}
