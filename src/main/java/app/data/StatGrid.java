/*
 * Holds a three-level table of byte counts, a short bonus array, a byte mark array and three
 * scalars, serialized under an int bit mask in the same style as Patch. merge applies a Patch as
 * single-cell edits: its keys pick a cell in counts, its values a slot in bonuses and its extras a
 * slot in marks. The compute methods read element 1 of the first six columns in the first three
 * count rows and turn each into a shrinking sum of STEPS. Setters change offset, mode and phase
 * without touching the mask, so enableAll is needed for writeTo to include them.
 */
package app.data;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StatGrid implements Payload
{

    /**
     * Jagged array indexed [row][column][slot]; readFrom leaves any level null where its stored
     * count is zero or below. Slot 1 is the value that merge updates and the totals read.
     */
    private byte[][][] counts;
    private short[] bonuses;
    private byte[] marks;
    /**
     * Starting value per column: column i first adds STEPS[i], then 5 less for each further unit.
     */
    private static final byte[] STEPS = {
        10, 15, 20, 25, 30, 35
    };
    /**
     * Presence mask: 1 counts, 2 bonuses, 4 marks, 8 offset, 16 mode, 32 phase.
     */
    private int bits;
    private int offset;
    private byte mode;
    private byte phase;

    /**
     * Does not set bit 32, so unless enableAll or a readFrom has set it, writeTo omits phase.
     */
    public final void setPhase(byte value)
    {
        phase = value;
    }

    public final void setOffset(int value)
    {
        offset = value;
    }

    /**
     * Each edit applies only when its array is long enough and its indices fall inside the current
     * arrays; otherwise it is skipped silently and nothing is created or resized. bits is never
     * changed here.
     */
    public final void merge(Patch patch)
    {
        if (patch.hasKeys())
        {
            byte[] keys = patch.getKeys();
            if (keys != null && keys.length >= 3 && counts != null
                && keys[0] >= 0 && keys[0] < counts.length && counts[keys[0]] != null
                && keys[1] >= 0 && keys[1] < counts[keys[0]].length
                && counts[keys[0]][keys[1]] != null && counts[keys[0]][keys[1]].length > 1)
            {
                // keys[0] is the row, keys[1] the column and keys[2] the new value; for keys {0,
                // 2, 3}, counts[0][2][1] becomes 3.
                counts[keys[0]][keys[1]][1] = keys[2];
            }
        }
        if (patch.hasValues())
        {
            short[] values = patch.getValues();
            if (values != null && values.length >= 2 && bonuses != null
                && values[0] >= 0 && values[0] < bonuses.length)
            {
                // values[0] is the index into bonuses and values[1] the value stored there.
                bonuses[values[0]] = values[1];
            }
        }
        if (patch.hasExtras())
        {
            byte[] extras = patch.getExtras();
            if (extras != null && extras.length >= 2 && marks != null
                && extras[0] >= 0 && extras[0] < marks.length)
            {
                // extras[0] picks the mark and extras[1] is its new value.
                marks[extras[0]] = extras[1];
            }
        }
    }

    @Override
    public final void readFrom(DataInputStream in) throws IOException
    {
        // Sections follow in bit order, and a clear bit leaves the matching field as it was.
        bits = in.readInt();
        if ((bits & 1) != 0)
        {
            counts = null;
            short count = in.readShort();
            if (count > 0)
            {
                counts = new byte[count][][];
                for (int i = 0; i < count; i++)
                {
                    // Each row and each column carries its own signed short length, so rows can
                    // differ in width and a length of zero or below leaves that entry null.
                    short subCount = in.readShort();
                    if (subCount > 0)
                    {
                        counts[i] = new byte[subCount][];
                        for (int j = 0; j < subCount; j++)
                        {
                            short subSubCount = in.readShort();
                            if (subSubCount > 0)
                            {
                                counts[i][j] = new byte[subSubCount];
                                for (int k = 0; k < subSubCount; k++)
                                {
                                    counts[i][j][k] = in.readByte();
                                }
                            }
                        }
                    }
                }
            }
        }
        if ((bits & 2) != 0)
        {
            bonuses = null;
            short count = in.readShort();
            if (count > 0)
            {
                bonuses = new short[count];
                for (int i = 0; i < count; i++)
                {
                    bonuses[i] = in.readShort();
                }
            }
        }
        if ((bits & 4) != 0)
        {
            marks = null;
            short count = in.readShort();
            if (count > 0)
            {
                marks = new byte[count];
                for (int i = 0; i < count; i++)
                {
                    marks[i] = in.readByte();
                }
            }
        }
        if ((bits & 8) != 0)
        {
            offset = in.readInt();
        }
        if ((bits & 16) != 0)
        {
            mode = in.readByte();
        }
        if ((bits & 32) != 0)
        {
            phase = in.readByte();
        }
    }

    @Override
    public final void writeTo(DataOutputStream out) throws IOException
    {
        out.writeInt(bits);
        if ((bits & 1) != 0)
        {
            // Null levels are written as length 0, matching how readFrom turns non-positive
            // lengths back into null.
            int count = counts == null ? 0 : counts.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++)
            {
                int subCount = counts[i] == null ? 0 : counts[i].length;
                out.writeShort(subCount);
                for (int j = 0; j < subCount; j++)
                {
                    int subSubCount = counts[i][j] == null ? 0 : counts[i][j].length;
                    out.writeShort(subSubCount);
                    for (int k = 0; k < subSubCount; k++)
                    {
                        out.writeByte(counts[i][j][k]);
                    }
                }
            }
        }
        if ((bits & 2) != 0)
        {
            int count = bonuses == null ? 0 : bonuses.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++)
            {
                out.writeShort(bonuses[i]);
            }
        }
        if ((bits & 4) != 0)
        {
            int count = marks == null ? 0 : marks.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++)
            {
                out.writeByte(marks[i]);
            }
        }
        if ((bits & 8) != 0)
        {
            out.writeInt(offset);
        }
        if ((bits & 16) != 0)
        {
            out.writeByte(mode);
        }
        if ((bits & 32) != 0)
        {
            out.writeByte(phase);
        }
    }

    public final byte[][][] getCounts()
    {
        return counts;
    }

    public final short[] getBonuses()
    {
        return bonuses;
    }

    // Marks offset, mode and phase as present for serialization.
    public final void enableAll()
    {
        bits |= 0x38;
    }

    public final void setMode(byte value)
    {
        mode = value;
    }

    /**
     * Needs counts[0] to counts[2] each with at least six columns of length two or more; a null or
     * short entry throws. For each row it sums, over columns i and j from 0 to slot minus 1,
     * STEPS[i] minus 5j; a slot of 3 in column 2 adds 20 + 15 + 10 = 45.
     */
    public final short[] computeFullTotals()
    {
        short[] totals = new short[3];
        for (int i = 0; i < 6; i++)
        {
            byte subCount = counts[0][i][1];
            for (int j = 0; j < subCount; j++)
            {
                totals[0] += (STEPS[i] - (j * 5));
            }
        }
        for (int i = 0; i < 6; i++)
        {
            byte subCount = counts[1][i][1];
            for (int j = 0; j < subCount; j++)
            {
                totals[1] += (STEPS[i] - (j * 5));
            }
        }
        for (int i = 0; i < 6; i++)
        {
            byte subCount = counts[2][i][1];
            for (int j = 0; j < subCount; j++)
            {
                totals[2] += (STEPS[i] - (j * 5));
            }
        }
        return totals;
    }

    public final short[] computeHalfTotals()
    {
        short[] totals = new short[3];
        for (int i = 0; i < 6; i++)
        {
            // Uses (slot + 1) / 2 units, rounding up: a slot of 3 gives 2, so column 2 adds 20 +
            // 15 = 35 instead of 45.
            byte subCount = (byte) ((counts[0][i][1] + 1) / 2);
            for (int j = 0; j < subCount; j++)
            {
                totals[0] += (STEPS[i] - (j * 5));
            }
        }
        for (int i = 0; i < 6; i++)
        {
            byte subCount = (byte) ((counts[1][i][1] + 1) / 2);
            for (int j = 0; j < subCount; j++)
            {
                totals[1] += (STEPS[i] - (j * 5));
            }
        }
        for (int i = 0; i < 6; i++)
        {
            byte subCount = (byte) ((counts[2][i][1] + 1) / 2);
            for (int j = 0; j < subCount; j++)
            {
                totals[2] += (STEPS[i] - (j * 5));
            }
        }
        return totals;
    }
}
