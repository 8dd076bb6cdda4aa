/*
 * Checks the camp and map records with Wire. Each test builds an input with Wire's chained calls,
 * gives it and a fresh record to Wire.roundTrip, Wire.read or Wire.write, and asserts on getters
 * or on exact bytes. One more test sends input that ends early and expects EOFException.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.bundle.MatchHistory;
import app.bundle.PlayerState;
import app.bundle2.ItemData;
import app.bundle2.TileGroup;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The camp and map bundles: match history, camp state, map session data and mop-up groups. */
public class BundleRecordsTest {

    @Test
    public void bundlesReadBackTheSame() throws IOException {
        Wire match = new Wire().i(1 | 2 | 8 | 64).i(3).t("Red").t("Blue").s(-7);
        // el(null) sits between two copies of match; the middle slot must read back as null while
        // both neighbours are full.
        MatchHistory history = Wire.roundTrip(new MatchHistory(), new Wire().i(1).s(3).el(match).el(null).el(match));
        // The third entry, the second copy of match, must come back with the round id 3 that match
        // carries.
        assertEquals(3, history.getRecords()[2].getRoundId());
        assertNull(history.getRecords()[1]);

        PlayerState camp = Wire.roundTrip(new PlayerState(), new Wire().i(0x1FF).b(1).b(2).b(3).b(4).i(500).i(6).z(true).b(40).z(false));
        assertEquals(500, camp.getCount());
        assertEquals(40, camp.getTag());

        Wire hero = new Wire().i(1 | 4).i(9).t("Mo");
        Wire monster = new Wire().i(0x1 | 0x2).s(4).t("Wolf");
        Wire other = new Wire().i(1 | 256).i(12).t("Lin");
        // One nested record each for the sub-item, monster and extra lists, each preceded by its
        // count of 1.
        ItemData map = Wire.roundTrip(new ItemData(), new Wire().i(0xFF).b(3).s(101).t("Valley").s(2)
                .s(2).s(5).s(6).s(1).el(hero).s(1).el(monster).s(1).el(other));
        assertEquals(101, map.getRank());
        // The count 2 followed by 5 and 6 must read back as a two-element short array.
        assertArrayEquals(new short[] {5, 6}, map.getShortIds());
        assertEquals("Mo", map.getSubItems()[0].getLabel());
        assertEquals(12, map.getExtras()[0].getTypeCode());

        Wire item = new Wire().i(4).t("Herb");
        TileGroup group = Wire.roundTrip(new TileGroup(), new Wire().i(7).i(250).s(1).el(item).s(15));
        assertEquals(250, group.getSerial());
        assertEquals("Herb", group.getItems()[0].getLabel());
    }

    @Test
    public void sessionRequestCarriesOnlyTheMapId() throws IOException {
        // the map request sets the id and its bit, so only the mask and the id go out
        ItemData request = new ItemData();
        request.setRank((short) 12);
        request.addFlagBit();
        // The written bytes must equal the expected sequence exactly, so any unset field that got
        // written would fail the test.
        assertArrayEquals(new Wire().i(2).s(12).bytes(), Wire.write(request));
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // The mask claims more fields than the three values written can fill, so the read must
        // throw rather than return a half-filled record.
        Wire.read(new PlayerState(), new Wire().i(1 | 16).b(1).s(0).bytes());
    }
}
