/*
 * Checks StoreData, which nests a list of convoy records and a list of robbery records, each list
 * being a mask, a count and el elements. The first round trip fills both lists with one convoy
 * slot null; the second sets only mask bit 2, so only the robbery list is present and
 * hasRecordList reports false.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.store.StoreData;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The convoy records: the convoys on the road and the robbery news. */
public class StoreRecordsTest {

    @Test
    public void convoyUpdateReadsBackTheSame() throws IOException {
        Wire convoy = new Wire().i(0x1FF).b(1).t("Wu").i(42).t("sum").t("Li").s(3).t("u").b(2).i(9);
        Wire robbery = new Wire().i(0x3F).i(42).t("Zhao").b(3).t("Wu").t("a cart").b(2);
        StoreData update = Wire.roundTrip(new StoreData(), new Wire().i(3)
                .el(new Wire().i(1).s(2).el(convoy).el(null)).el(new Wire().i(1).s(1).el(robbery)));
        assertEquals(42, update.getRecordList().getItems()[0].getSize());
        assertNull(update.getRecordList().getItems()[1]);
        assertEquals("a cart", update.getItemList().getItems()[0].getNote());
        StoreData news = Wire.roundTrip(new StoreData(), new Wire().i(2).el(new Wire().i(0)));
        assertFalse(news.hasRecordList());
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // Mask 1 asks for the convoy list, but no bytes follow the mask.
        Wire.read(new StoreData(), new Wire().i(1).bytes());
    }
}
