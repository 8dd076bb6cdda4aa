/*
 * Checks five page records, PageBlock, the reward RecordList, Container, EntryDetailsList and the
 * fate RecordList, against bytes built with Wire from two shared pieces, a coin and an item. Most
 * go through roundTrip; PageBlock is read and written in separate steps because its written bytes
 * differ from its input. The short-input test checks that a truncated page raises EOFException.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.container.RecordList;
import app.layout.PageBlock;
import app.meta.Container;
import app.profile.EntryDetailsList;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The page records: arena block, reward pages, descriptors, mission details and item lists. */
public class LayoutRecordsTest {

    static Wire coin() throws IOException {
        return new Wire().i(3).b(0).i(120);
    }

    static Wire item() throws IOException {
        return new Wire().i(4).t("Jade");
    }

    @Test
    public void pagesReadBackTheSame() throws IOException {
        Wire hero = new Wire().i(1 | 4).i(3).t("Mo");
        Wire block = new Wire().i(0x1F).el(hero).el(null).z(true).i(8).i(9);
        PageBlock arena = Wire.read(new PageBlock(), new Wire().i(0x7F).s(2).s(1).el(coin()).t("Arena")
                .s(1).el(hero).b(4).s(2).el(block).el(null).i(30).bytes());
        assertEquals("Mo", arena.getSections()[0].getLabel());
        // the blocks move to the pending list, null slots too, and go back out as count 0
        assertEquals(2, arena.getPending().size());
        assertArrayEquals(new Wire().i(0x7F).s(2).s(1).el(coin()).t("Arena").s(1).el(hero).b(4).s(0).i(30).bytes(), Wire.write(arena));

        Wire page = new Wire().i(15).s(1).t("Day 1").s(1).el(item()).s(2).el(coin()).el(null);
        // Written out in full because RecordList in this file already names
        // app.container.RecordList.
        app.records.RecordList reward = Wire.roundTrip(new app.records.RecordList(), new Wire().i(1).s(2).el(page).el(null));
        assertEquals("Jade", reward.getPages()[0].getItems()[0].getLabel());
        assertNull(reward.getPages()[0].getLinks()[1]);

        Wire descriptor = new Wire().i(0x7F).b(1).b(2).t("a").t("b").t("c").b(3).i(4);
        Container meta = Wire.roundTrip(new Container(), new Wire().i(2).s(1).el(descriptor));
        // Mask 2 sets only the descriptor section, so the properties stay null and are not
        // written.
        assertNull(meta.getProperties());
        assertEquals("c", meta.getDescriptors()[0].getSummary());

        Wire header = new Wire().i(4).t("h");
        // Only five scattered bits are set, so the record reads five sections and every field
        // between them stays out of both directions.
        Wire details = new Wire().i(0x1 | 0x2 | 0x100 | 0x2000 | 0x10000).s(5).t("Find the well")
                .s(1).el(coin()).el(header).s(1).el(item());
        EntryDetailsList missions = Wire.roundTrip(new EntryDetailsList(), new Wire().i(1).s(1).el(details));
        assertEquals("Find the well", missions.getEntries()[0].getTitle());

        // Codes travel as shorts; the count 2 is followed by 6 and -6, and the negative one
        // survives both directions.
        RecordList fate = Wire.roundTrip(new RecordList(), new Wire().i(3).s(1).el(item()).s(2).s(6).s(-6));
        assertEquals(-6, fate.getCodes()[1]);
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        Wire.read(new PageBlock(), new Wire().i(4 | 64).t("Arena").bytes());
    }
}
