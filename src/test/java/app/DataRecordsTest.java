/*
 * Builds records as byte sequences with chained Wire calls, reads them into OptionalFieldRecord,
 * CharacterStats and CompositeRecord, and checks what those records then answer: entries by
 * number, group rows, counts of empty items and sub-items by byte. item is nested inside
 * character, and character inside player, so one player carries three characters that each hold an
 * item. The last test checks what happens on a negative count and on input that ends too early.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.model.CompositeRecord;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The player record with its characters, slot envelopes and items, and the recipe record. */
public class DataRecordsTest {

    /**
     * The smallest building block: an item sequence that carries its label, which character and
     * player embed.
     */
    static Wire item(String label) throws IOException {
        return new Wire().i(4).t(label);
    }

    /**
     * The type passed here is the value findEntry matches later: character(12, "Lin") is
     * entries[1], and findEntry(12) returns that same object.
     */
    static Wire character(int type, String name) throws IOException {
        // a character with one equipped envelope holding an item
        Wire slot = new Wire().i(1 | 2 | 4).b(1).el(item(name + "'s sword")).b(0);
        return new Wire().i(1 | 4 | 0x200000).i(type).t(name).s(1).el(slot);
    }

    /**
     * Three characters of types 11, 12 and 13 come first, in that order, so entries[0..2] are Mo,
     * Lin and Wu; then a group section and two slot envelopes, one with no item and one holding
     * the Herb.
     */
    static Wire player() throws IOException {
        Wire empty = new Wire().i(1).b(0);
        Wire held = new Wire().i(1 | 2).b(0).el(item("Herb"));
        return new Wire().i(1 | 2 | 4 | 256 | 512 | 2048 | 8192).i(77).b(1).i(5000).t("Mo")
                .s(3).el(character(11, "Mo")).el(character(12, "Lin")).el(character(13, "Wu"))
                .s(2).s(4).b(2).b(-1).b(9).b(0).s(0)
                .s(2).el(empty).el(held);
    }

    @Test
    public void playerReadsBackTheSameAndAnswersFromIt() throws IOException {
        // The 5000 written in player() is exactly what getWidth returns after the round trip.
        OptionalFieldRecord player = Wire.roundTrip(new OptionalFieldRecord(), player());
        assertEquals(5000, player.getWidth());
        assertEquals("Lin's sword", player.getEntries()[1].getSubItems()[0].getItem().getLabel());
        assertSame(player.getEntries()[1], player.findEntry(12));
        assertNull(player.findEntry(99));
        // a group row names entries by index; indices outside the entries are skipped
        CharacterStats[] group = player.getEntriesInGroup(0);
        // In player() the values 2, -1, 9 and 0 follow the group section; with three entries only
        // 2 and 0 name one, so the row yields entries[2] and then entries[0], keeping that order.
        assertArrayEquals(new CharacterStats[] {player.getEntries()[2], player.getEntries()[0]}, group);
        // A group with no row gives null, not an empty array.
        assertNull(player.getEntriesInGroup(1));
        // only the unlocked slot without an item counts as empty
        assertEquals(1, player.countEmptyItems());
        // Both counting methods must agree on the same player.
        assertEquals(1, player.countEmptyItemsByIndex());
    }

    @Test
    public void subItemIsFoundPastAnEmptySlot() throws IOException {
        Wire slot = new Wire().i(1 | 4).b(0).b(3);
        // The first sub-item is given as null, so findSubItem has to step past a null slot to
        // reach the second one.
        CharacterStats stats = Wire.read(new CharacterStats(), new Wire().i(0x200000).s(2).el(null).el(slot).bytes());
        // 3 is the last value in slot's chain, and it is the value findSubItem matches on.
        assertSame(stats.getSubItems()[1], stats.findSubItem((byte) 3));
        assertNull(stats.findSubItem((byte) 4));
    }

    @Test
    public void recipeReadsBackTheSame() throws IOException {
        Wire header = new Wire().i(1 | 4).s(2).t("ore");
        CompositeRecord recipe = Wire.roundTrip(new CompositeRecord(), new Wire().i(15).s(2).b(3).b(1).t("Forge a blade")
                .s(1).el(header).s(2).el(item("Iron")).el(item("Coal")));
        // getBlob returns the two values 3 and 1 that follow the count 2, in the order they were
        // written.
        assertArrayEquals(new byte[] {3, 1}, recipe.getBlob());
        assertEquals("Coal", recipe.getItems()[1].getLabel());
    }

    @Test
    public void missingSectionsFailTheWayTheCodeSays() throws IOException {
        // a negative count leaves the entries null, so looking an entry up throws
        OptionalFieldRecord player = Wire.read(new OptionalFieldRecord(), new Wire().i(512).s(-1).bytes());
        try {
            player.findEntry(1);
            throw new AssertionError("found an entry in no entries");
        } catch (NullPointerException expected) {
        }
        try {
            // This input stops right after 77, before the rest that reading expects, so read
            // throws EOFException instead of returning a record that is only partly filled.
            Wire.read(new OptionalFieldRecord(), new Wire().i(1 | 4).i(77).bytes());
            throw new AssertionError("read past the end");
        } catch (EOFException expected) {
        }
    }
}
