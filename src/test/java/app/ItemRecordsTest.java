/*
 * Checks Item, ItemGroup and ItemList against hand-built bytes, with Item as the piece the others
 * nest. An item carries a mask, a position int, two strings, a segment array whose null element
 * travels as length 0, a byte and a long timestamp. The clear test shows that clear empties the
 * mask without wiping the values: enablePosition afterwards writes bit 1 with the old position 4.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.item.Item;
import app.item.ItemGroup;
import app.items.ItemList;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The item records: an item with its segments, item groups and the skill item list. */
public class ItemRecordsTest {

    static Wire item() throws IOException {
        Wire segment = new Wire().i(4).t("edge");
        return new Wire().i(0x3F).i(4).t("Belt").t("b").s(2).el(segment).el(null).b(3).l(123456789L);
    }

    @Test
    public void itemsReadBackTheSame() throws IOException {
        Item belt = Wire.roundTrip(new Item(), item());
        assertEquals("edge", belt.getSegments()[0].getLabel());
        assertNull(belt.getSegments()[1]);
        assertEquals(123456789L, belt.getTimestamp());
        // The group's second array has count 0, and the round trip shows it goes back out as 0.
        ItemGroup group = Wire.roundTrip(new ItemGroup(), new Wire().i(3).s(1).el(item()).s(0));
        assertEquals("Belt", group.getPrimaryItems()[0].getLabel());
        Wire price = new Wire().i(3).b(1).i(50);
        Wire skill = new Wire().i(0x7F).i(1).t("Slash").i(2).t("a cut").el(price).s(3).z(true);
        assertEquals("a cut", Wire.roundTrip(new ItemList(), new Wire().i(1).s(1).el(skill)).getItems()[0].getDescription());
    }

    @Test
    public void clearDropsTheFieldsFromTheWire() throws IOException {
        Item belt = Wire.read(new Item(), item().bytes());
        belt.clear();
        assertArrayEquals(new Wire().i(0).bytes(), Wire.write(belt));
        belt.enablePosition();
        assertArrayEquals(new Wire().i(1).i(4).bytes(), Wire.write(belt));
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // Bit 0x20 alone asks for the eight-byte timestamp, but only four bytes follow.
        Wire.read(new Item(), new Wire().i(0x20).i(1).bytes());
    }
}
