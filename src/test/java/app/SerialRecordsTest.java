/*
 * Checks Bundle2, a pairing of two team records plus an optional result record, each nested with
 * el. team builds a complete team of one member, and the result holds match groups, one of them
 * null. The result's index is written as 1, the same as the North team's, which the first
 * assertion compares.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.serial.Bundle2;
import java.io.EOFException;
import java.io.IOException;
import org.junit.Test;

/** The guild match records: a pairing of two teams and its result with the match groups. */
public class SerialRecordsTest {

    static Wire team(int id, String name) throws IOException {
        Wire member = new Wire().i(1 | 4).i(id * 10).t(name + "'s hero");
        return new Wire().i(0x1F).i(id).t(name).s(1).el(member).t("lv3").b(2);
    }

    @Test
    public void pairingReadsBackTheSame() throws IOException {
        Wire group = new Wire().i(4 | 8 | 16).z(true).i(6).i(7);
        Wire result = new Wire().i(7).i(1).t("North").s(2).el(group).el(null);
        Bundle2 pair = Wire.roundTrip(new Bundle2(), new Wire().i(7).el(team(1, "North")).el(team(2, "South")).el(result));
        assertEquals(pair.getLeft().getIndex(), pair.getExtra().getIndex());
        assertEquals("South", pair.getRight().getLabel());
        assertEquals("North's hero", pair.getLeft().getItems()[0].getLabel());
        assertNull(pair.getExtra().getGroups()[1]);
        // a pairing without its result leaves that section out
        assertNull(Wire.roundTrip(new Bundle2(), new Wire().i(3).el(team(1, "A")).el(team(2, "B"))).getExtra());
    }

    @Test(expected = EOFException.class)
    public void shortInputFails() throws IOException {
        // Mask 1 announces the left team, but the bytes end before its length prefix.
        Wire.read(new Bundle2(), new Wire().i(1).bytes());
    }
}
