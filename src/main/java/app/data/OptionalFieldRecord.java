/*
 * Holds one record whose fields are optional on the wire: a 32-bit presence mask written first
 * decides which fields follow. The mask bit values double from 1 up to 134217728, each gating one
 * field in a fixed order. readFrom and writeTo walk that same sequence, so a writer and reader
 * agree only if they use the same mask and the same order. Setters change field values but not the
 * mask, so a caller must also add the bit with addPresenceFlags for writeTo to emit that field.
 * The remaining methods count empty envelope slots and look up entries by type or by a group of
 * byte indices.
 */
package app.data;

import app.model.CurrencyRecord;
import app.model.Envelope;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Mutable payload whose readFrom overwrites only the fields whose bits are set in the incoming
 * mask, so fields absent from a message keep whatever value they held before the read.
 */
public final class OptionalFieldRecord implements Payload {
    private Descriptor[] parts;
    private byte[][] groups;
    private Envelope[] slots;
    private Envelope[] items;
    private Envelope[] bonusItems;
    private Envelope[] pendingItems;
    /**
     * Read back as null when its mask bit is set but the stored count is zero or negative.
     */
    private CharacterStats[] entries = null;
    private String label;
    private byte[] blob;
    private IndexTable[] attachments;
    private CurrencyRecord[] frames;
    private short[][] matrix;
    private short weight;
    private int[] indices;
    private int width;
    private int height;
    private int depth;
    private int offset;
    private int length;
    private int typeCode;
    private int total;
    private int count;
    /**
     * Sent as-is by writeTo. readFrom replaces it wholesale with the incoming mask rather than
     * merging, so bits added before a read are lost.
     */
    private int presenceFlags;
    /**
     * Starts at 1, so a record that never reads or sets this field still reports kind 1 from
     * getKind.
     */
    private byte kind = 1;
    private byte mark;
    private byte phase;
    private byte tier;
    private short trailer;
    private byte mode;

    /**
     * Resetting a field leaves its presence bit alone, so writeTo still emits the field, here as a
     * zero byte.
     */
    public final void clearMode() {
        mode = 0;
    }

    public final void clearTotal() {
        total = 0;
    }

    public final void clearMatrix() {
        matrix = null;
    }

    /**
     * Nulling an array while its bit stays set makes writeTo emit a count of 0 for it, which
     * readFrom turns back into null.
     */
    public final void clearSlots() {
        slots = null;
    }

    public final void clearItems() {
        items = null;
    }

    public final void clearIndices() {
        indices = null;
    }

    public final void clearPendingItems() {
        pendingItems = null;
    }

    public final void clearBonusItems() {
        bonusItems = null;
    }

    /**
     * Counts entries whose getItem() is null and whose getTag() is 0. The items array and every
     * element must be non-null, since the loop dereferences each one. Elements left null by
     * readFrom for zero-length slots would throw here.
     */
    public final int countEmptyItems() {
        int count = 0;
        for (Envelope item : items) {
            if (item.getItem() == null && item.getTag() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Gives the same count as countEmptyItems, checking the tag before the item. Each element must
     * be non-null, and items must be set.
     */
    public final int countEmptyItemsByIndex() {
        int count = 0;
        for (int i = 0; i < items.length; i++) {
            if (items[i].getTag() == 0 && items[i].getItem() == null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same rule as countEmptyItems, applied to bonusItems, which must be non-null with no null
     * elements.
     */
    public final int countEmptyBonusItems() {
        int count = 0;
        for (Envelope bonusItem : bonusItems) {
            if (bonusItem.getItem() == null && bonusItem.getTag() == 0) {
                count++;
            }
        }
        return count;
    }

    public final void setPhase(byte b) {
        phase = b;
    }

    public final void setWidth(int i) {
        width = i;
    }

    /**
     * Decodes fields in mask-bit order. For example, a mask of 8193 (bits 1 and 8192) reads one
     * int into typeCode and then the items array. Every other field keeps its prior value.
     */
    @Override
    public final void readFrom(DataInputStream inputStream) throws IOException {
        int id;
        short arrayLength;
        ByteArrayInputStream byteArrayInputStream;
        DataInputStream dataInputStream;
        // Read first because every later step depends on it; the remaining bytes are only
        // meaningful once the mask is known.
        presenceFlags = inputStream.readInt();
        if ((presenceFlags & 1) != 0) {
            typeCode = inputStream.readInt();
        }
        if ((presenceFlags & 2) != 0) {
            mode = inputStream.readByte();
        }
        if ((presenceFlags & 4) != 0) {
            width = inputStream.readInt();
        }
        if ((presenceFlags & 8) != 0) {
            height = inputStream.readInt();
        }
        if ((presenceFlags & 16) != 0) {
            depth = inputStream.readInt();
        }
        if ((presenceFlags & 32) != 0) {
            offset = inputStream.readInt();
        }
        if ((presenceFlags & 64) != 0) {
            length = inputStream.readInt();
        }
        if ((presenceFlags & 128) != 0) {
            count = inputStream.readInt();
        }
        if ((presenceFlags & 256) != 0) {
            // Written with writeUTF, so a null label sent by writeTo comes back as an empty
            // string, not null.
            label = inputStream.readUTF();
        }
        // Object arrays use a signed short count, then for each element an unsigned short byte
        // length and that many bytes, parsed from a private stream. This keeps one element's parse
        // from running into the next field.
        if ((presenceFlags & 512) != 0) {
            entries = null;
            // A count of 0 or below leaves the array null, so only counts 1 to 32767 produce an
            // array.
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                entries = new CharacterStats[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    int dataLength = inputStream.readUnsignedShort();
                    // A length of 0 marks an element that was null when written, and it is left
                    // null in the new array.
                    if (dataLength > 0) {
                        byte[] buffer = new byte[dataLength];
                        inputStream.readFully(buffer);
                        byteArrayInputStream = new ByteArrayInputStream(buffer);
                        dataInputStream = new DataInputStream(byteArrayInputStream);
                        entries[id] = null;
                        entries[id] = new CharacterStats();
                        entries[id].readFrom(dataInputStream);
                        // Closing the in-memory streams releases nothing external. The outer
                        // stream has already consumed exactly dataLength bytes for this element.
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    }
                }
            }
        }
        if ((presenceFlags & 1024) != 0) {
            kind = inputStream.readByte();
        }
        // A jagged byte array: a signed short outer count, then for each row a signed short length
        // and that many raw bytes. A row length of 0 or below leaves the row null.
        if ((presenceFlags & 2048) != 0) {
            groups = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                groups = new byte[arrayLength][];
                for (id = 0; id < arrayLength; id++) {
                    int innerLength = inputStream.readShort();
                    if (innerLength > 0) {
                        groups[id] = new byte[innerLength];
                        for (int k = 0; k < innerLength; k++) {
                            groups[id][k] = inputStream.readByte();
                        }
                    }
                }
            }
        }
        // Same length-prefixed element layout as entries, building Envelope objects into slots.
        if ((presenceFlags & 4096) != 0) {
            slots = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                slots = new Envelope[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    int dataLength = inputStream.readUnsignedShort();
                    if (dataLength > 0) {
                        byte[] buffer = new byte[dataLength];
                        inputStream.readFully(buffer);
                        byteArrayInputStream = new ByteArrayInputStream(buffer);
                        dataInputStream = new DataInputStream(byteArrayInputStream);
                        slots[id] = null;
                        slots[id] = new Envelope();
                        slots[id].readFrom(dataInputStream);
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    }
                }
            }
        }
        // Same length-prefixed element layout, filling items, the array countEmptyItems scans.
        if ((presenceFlags & 8192) != 0) {
            items = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                items = new Envelope[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    int dataLength = inputStream.readUnsignedShort();
                    if (dataLength > 0) {
                        byte[] buffer = new byte[dataLength];
                        inputStream.readFully(buffer);
                        byteArrayInputStream = new ByteArrayInputStream(buffer);
                        dataInputStream = new DataInputStream(byteArrayInputStream);
                        items[id] = null;
                        items[id] = new Envelope();
                        items[id].readFrom(dataInputStream);
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    }
                }
            }
        }
        // Same length-prefixed element layout, filling bonusItems.
        if ((presenceFlags & 16384) != 0) {
            bonusItems = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                bonusItems = new Envelope[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    int dataLength = inputStream.readUnsignedShort();
                    if (dataLength > 0) {
                        byte[] buffer = new byte[dataLength];
                        inputStream.readFully(buffer);
                        byteArrayInputStream = new ByteArrayInputStream(buffer);
                        dataInputStream = new DataInputStream(byteArrayInputStream);
                        bonusItems[id] = null;
                        bonusItems[id] = new Envelope();
                        bonusItems[id].readFrom(dataInputStream);
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    }
                }
            }
        }
        // Same length-prefixed element layout, filling pendingItems.
        if ((presenceFlags & 32768) != 0) {
            pendingItems = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                pendingItems = new Envelope[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    int dataLength = inputStream.readUnsignedShort();
                    if (dataLength > 0) {
                        byte[] buffer = new byte[dataLength];
                        inputStream.readFully(buffer);
                        byteArrayInputStream = new ByteArrayInputStream(buffer);
                        dataInputStream = new DataInputStream(byteArrayInputStream);
                        pendingItems[id] = null;
                        pendingItems[id] = new Envelope();
                        pendingItems[id].readFrom(dataInputStream);
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    }
                }
            }
        }
        if ((presenceFlags & 65536) != 0) {
            mark = inputStream.readByte();
        }
        // Plain ints follow a signed short count, with no per-element length prefix because each
        // value is a fixed four bytes.
        if ((presenceFlags & 131072) != 0) {
            indices = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                indices = new int[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    indices[id] = inputStream.readInt();
                }
            }
        }
        // Same length-prefixed element layout, building Descriptor objects.
        if ((presenceFlags & 262144) != 0) {
            parts = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                parts = new Descriptor[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    int dataLength = inputStream.readUnsignedShort();
                    if (dataLength > 0) {
                        byte[] buffer = new byte[dataLength];
                        inputStream.readFully(buffer);
                        byteArrayInputStream = new ByteArrayInputStream(buffer);
                        dataInputStream = new DataInputStream(byteArrayInputStream);
                        parts[id] = null;
                        parts[id] = new Descriptor();
                        parts[id].readFrom(dataInputStream);
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    }
                }
            }
        }
        if ((presenceFlags & 524288) != 0) {
            phase = inputStream.readByte();
        }
        if ((presenceFlags & 1048576) != 0) {
            tier = inputStream.readByte();
        }
        // Same length-prefixed element layout, building CurrencyRecord objects into frames.
        if ((presenceFlags & 2097152) != 0) {
            frames = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                frames = new CurrencyRecord[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    int dataLength = inputStream.readUnsignedShort();
                    if (dataLength > 0) {
                        byte[] buffer = new byte[dataLength];
                        inputStream.readFully(buffer);
                        byteArrayInputStream = new ByteArrayInputStream(buffer);
                        dataInputStream = new DataInputStream(byteArrayInputStream);
                        frames[id] = null;
                        frames[id] = new CurrencyRecord();
                        frames[id].readFrom(dataInputStream);
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    }
                }
            }
        }
        // A jagged short array with the same count-then-row-length layout as groups, but each
        // value takes two bytes.
        if ((presenceFlags & 4194304) != 0) {
            matrix = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                matrix = new short[arrayLength][];
                for (id = 0; id < arrayLength; id++) {
                    int innerLength = inputStream.readShort();
                    if (innerLength > 0) {
                        matrix[id] = new short[innerLength];
                        for (int k = 0; k < innerLength; k++) {
                            matrix[id][k] = inputStream.readShort();
                        }
                    }
                }
            }
        }
        // Same length-prefixed element layout, building IndexTable objects into attachments.
        if ((presenceFlags & 8388608) != 0) {
            attachments = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                attachments = new IndexTable[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    int dataLength = inputStream.readUnsignedShort();
                    if (dataLength > 0) {
                        byte[] buffer = new byte[dataLength];
                        inputStream.readFully(buffer);
                        byteArrayInputStream = new ByteArrayInputStream(buffer);
                        dataInputStream = new DataInputStream(byteArrayInputStream);
                        attachments[id] = null;
                        attachments[id] = new IndexTable();
                        attachments[id].readFrom(dataInputStream);
                        dataInputStream.close();
                        byteArrayInputStream.close();
                    }
                }
            }
        }
        if ((presenceFlags & 16777216) != 0) {
            weight = inputStream.readShort();
        }
        if ((presenceFlags & 33554432) != 0) {
            total = inputStream.readInt();
        }
        // Raw bytes after a signed short count. A count of 0 or below leaves blob null instead of
        // giving an empty array.
        if ((presenceFlags & 67108864) != 0) {
            blob = null;
            arrayLength = inputStream.readShort();
            if (arrayLength > 0) {
                blob = new byte[arrayLength];
                for (id = 0; id < arrayLength; id++) {
                    blob[id] = inputStream.readByte();
                }
            }
        }
        // The highest bit handled. Any higher bits in the mask are kept in presenceFlags but read
        // and write nothing.
        if ((presenceFlags & 134217728) != 0) {
            trailer = inputStream.readShort();
        }
    }

    /**
     * Mirrors readFrom step for step, so any field added or reordered here must change there in
     * the same way, or every later field will misparse.
     */
    @Override
    public final void writeTo(DataOutputStream outputStream) throws IOException {
        int id;
        int arrayLength;
        DataOutputStream dataOutputStream;
        ByteArrayOutputStream byteArrayOutputStream;
        byte[] bytes;
        // Sends the mask exactly as held. A field's value is written only when addPresenceFlags,
        // or an earlier readFrom, set its bit.
        outputStream.writeInt(presenceFlags);
        if ((presenceFlags & 1) != 0) {
            outputStream.writeInt(typeCode);
        }
        if ((presenceFlags & 2) != 0) {
            outputStream.writeByte(mode);
        }
        if ((presenceFlags & 4) != 0) {
            outputStream.writeInt(width);
        }
        if ((presenceFlags & 8) != 0) {
            outputStream.writeInt(height);
        }
        if ((presenceFlags & 16) != 0) {
            outputStream.writeInt(depth);
        }
        if ((presenceFlags & 32) != 0) {
            outputStream.writeInt(offset);
        }
        if ((presenceFlags & 64) != 0) {
            outputStream.writeInt(length);
        }
        if ((presenceFlags & 128) != 0) {
            outputStream.writeInt(count);
        }
        if ((presenceFlags & 256) != 0) {
            // Substitutes an empty string for null, because writeUTF needs a non-null string.
            outputStream.writeUTF(label == null ? "" : label);
        }
        if ((presenceFlags & 512) != 0) {
            // A null array is written as count 0, so the reader gets null back rather than an
            // empty array.
            arrayLength = entries == null ? 0 : entries.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                // A null element is written as length 0, which readFrom reads back as a null
                // element.
                if (entries[id] == null) {
                    outputStream.writeShort(0);
                    continue;
                }
                // Each element is serialized into a buffer first so its byte length can precede
                // it. The reader relies on that prefix to isolate the element, and writeShort
                // keeps only the low 16 bits of the length.
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                entries[id].writeTo(dataOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
                outputStream.writeShort(bytes.length);
                outputStream.write(bytes);
            }
        }
        if ((presenceFlags & 1024) != 0) {
            outputStream.writeByte(kind);
        }
        if ((presenceFlags & 2048) != 0) {
            arrayLength = groups == null ? 0 : groups.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                // Null rows are sent with length 0 and read back as null rows.
                int innerLength = groups[id] == null ? 0 : groups[id].length;
                outputStream.writeShort(innerLength);
                for (int k = 0; k < innerLength; k++) {
                    outputStream.writeByte(groups[id][k]);
                }
            }
        }
        if ((presenceFlags & 4096) != 0) {
            arrayLength = slots == null ? 0 : slots.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                if (slots[id] == null) {
                    outputStream.writeShort(0);
                    continue;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                slots[id].writeTo(dataOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
                outputStream.writeShort(bytes.length);
                outputStream.write(bytes);
            }
        }
        if ((presenceFlags & 8192) != 0) {
            arrayLength = items == null ? 0 : items.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                if (items[id] == null) {
                    outputStream.writeShort(0);
                    continue;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                items[id].writeTo(dataOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
                outputStream.writeShort(bytes.length);
                outputStream.write(bytes);
            }
        }
        if ((presenceFlags & 16384) != 0) {
            arrayLength = bonusItems == null ? 0 : bonusItems.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                if (bonusItems[id] == null) {
                    outputStream.writeShort(0);
                    continue;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                bonusItems[id].writeTo(dataOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
                outputStream.writeShort(bytes.length);
                outputStream.write(bytes);
            }
        }
        if ((presenceFlags & 32768) != 0) {
            arrayLength = pendingItems == null ? 0 : pendingItems.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                if (pendingItems[id] == null) {
                    outputStream.writeShort(0);
                    continue;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                pendingItems[id].writeTo(dataOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
                outputStream.writeShort(bytes.length);
                outputStream.write(bytes);
            }
        }
        if ((presenceFlags & 65536) != 0) {
            outputStream.writeByte(mark);
        }
        if ((presenceFlags & 131072) != 0) {
            // A null indices array becomes count 0. The values follow directly, four bytes each.
            arrayLength = indices == null ? 0 : indices.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                outputStream.writeInt(indices[id]);
            }
        }
        if ((presenceFlags & 262144) != 0) {
            arrayLength = parts == null ? 0 : parts.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                if (parts[id] == null) {
                    outputStream.writeShort(0);
                    continue;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                parts[id].writeTo(dataOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
                outputStream.writeShort(bytes.length);
                outputStream.write(bytes);
            }
        }
        if ((presenceFlags & 524288) != 0) {
            outputStream.writeByte(phase);
        }
        if ((presenceFlags & 1048576) != 0) {
            outputStream.writeByte(tier);
        }
        if ((presenceFlags & 2097152) != 0) {
            arrayLength = frames == null ? 0 : frames.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                if (frames[id] == null) {
                    outputStream.writeShort(0);
                    continue;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                frames[id].writeTo(dataOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
                outputStream.writeShort(bytes.length);
                outputStream.write(bytes);
            }
        }
        if ((presenceFlags & 4194304) != 0) {
            // Null rows are written as length 0, matching how readFrom leaves them null.
            arrayLength = matrix == null ? 0 : matrix.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                int innerLength = matrix[id] == null ? 0 : matrix[id].length;
                outputStream.writeShort(innerLength);
                for (int k = 0; k < innerLength; k++) {
                    outputStream.writeShort(matrix[id][k]);
                }
            }
        }
        if ((presenceFlags & 8388608) != 0) {
            arrayLength = attachments == null ? 0 : attachments.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                if (attachments[id] == null) {
                    outputStream.writeShort(0);
                    continue;
                }
                byteArrayOutputStream = new ByteArrayOutputStream();
                dataOutputStream = new DataOutputStream(byteArrayOutputStream);
                attachments[id].writeTo(dataOutputStream);
                bytes = byteArrayOutputStream.toByteArray();
                dataOutputStream.close();
                byteArrayOutputStream.close();
                outputStream.writeShort(bytes.length);
                outputStream.write(bytes);
            }
        }
        if ((presenceFlags & 16777216) != 0) {
            outputStream.writeShort(weight);
        }
        if ((presenceFlags & 33554432) != 0) {
            outputStream.writeInt(total);
        }
        if ((presenceFlags & 67108864) != 0) {
            // Each byte is written one at a time after the count, the same order readFrom uses to
            // refill blob.
            arrayLength = blob == null ? 0 : blob.length;
            outputStream.writeShort(arrayLength);
            for (id = 0; id < arrayLength; id++) {
                outputStream.writeByte(blob[id]);
            }
        }
        if ((presenceFlags & 134217728) != 0) {
            outputStream.writeShort(trailer);
        }
    }

    public final void setLabel(String s) {
        label = s;
    }

    public final void setWeight(short s) {
        weight = s;
    }

    public final void setBlob(byte[] b) {
        blob = b;
    }

    public final void setEntries(CharacterStats[] e) {
        entries = e;
    }

    public final void setParts(Descriptor[] p) {
        parts = p;
    }

    public final void setAttachments(IndexTable[] a) {
        attachments = a;
    }

    public final void setFrames(CurrencyRecord[] f) {
        frames = f;
    }

    public final void setGroups(byte[][] g) {
        groups = g;
    }

    public final Envelope[] getPendingItems() {
        return pendingItems;
    }

    public final void setTier(byte b) {
        tier = b;
    }

    public final void setTypeCode(int i) {
        typeCode = i;
    }

    public final void setTrailer(short s) {
        trailer = s;
    }

    public final Envelope[] getBonusItems() {
        return bonusItems;
    }

    public final byte getMark() {
        return mark;
    }

    public final void setKind(byte b) {
        kind = b;
    }

    public final void setLength(int i) {
        length = i;
    }

    public final void setMark(byte b) {
        mark = b;
    }

    public final void setOffset(int i) {
        offset = i;
    }

    public final Envelope[] getItems() {
        return items;
    }

    public final byte getKind() {
        return kind;
    }

    public final void setCount(int i) {
        count = i;
    }

    public final CharacterStats[] getEntries() {
        return entries;
    }

    public final void setHeight(int i) {
        height = i;
    }

    public final Envelope[] getSlots() {
        return slots;
    }

    public final void setDepth(int i) {
        depth = i;
    }

    /**
     * ORs bits into the mask and never clears any. For example, calling it with 4 and then 8 gives
     * a mask of 12, so width and height are both written.
     */
    public final void addPresenceFlags(int flags) {
        presenceFlags |= flags;
    }

    public final byte[][] getGroups() {
        return groups;
    }

    public final int getTotal() {
        return total;
    }

    /**
     * Returns the first entry whose getType() equals targetType, or null if none matches. entries
     * must be non-null with no null elements, because each one is dereferenced in order until a
     * match.
     */
    public final CharacterStats findEntry(int targetType) {
        CharacterStats match = null;
        CharacterStats[] allEntries = entries;
        int len = allEntries.length;

        for (int i = 0; i < len; i++) {
            CharacterStats stats = allEntries[i];
            if (stats.getType() == targetType) {
                match = stats;
                break;
            }
        }

        return match;
    }

    public final short getWeight() {
        return weight;
    }

    /**
     * Resolves group groupId's byte indices to entries. It returns null when groups or that row is
     * null or when no index is usable; groupId itself must be within groups' bounds.
     */
    public final CharacterStats[] getEntriesInGroup(int groupId) {
        if (groups == null || groups[groupId] == null) {
            return null;
        }

        int validCount = 0;
        // First pass only counts usable indices so the result array can be sized exactly. For
        // example, a row of {0, 5, -1, 2} with three entries counts 2.
        for (int i = 0; i < groups[groupId].length; i++) {
            if (isEntryIndex(groups[groupId][i])) {
                validCount++;
            }
        }

        if (validCount <= 0) {
            return null;
        }

        // Second pass copies in row order, so the example row gives {entries[0], entries[2]}. An
        // entry slot left null by readFrom is copied as null.
        CharacterStats[] result = new CharacterStats[validCount];
        int resultIdx = 0;
        for (int i = 0; i < groups[groupId].length; i++) {
            if (isEntryIndex(groups[groupId][i])) {
                result[resultIdx] = entries[groups[groupId][i]];
                resultIdx++;
            }
        }

        return result;
    }

    /**
     * Accepts only indices inside entries' bounds. A byte over 127 is negative here and is
     * skipped, as is any index when entries is null.
     */
    private boolean isEntryIndex(byte index) {
        return index >= 0 && entries != null && index < entries.length;
    }

    public final short getTrailer() {
        return trailer;
    }

    public final byte[] getBlob() {
        return blob;
    }

    public final IndexTable[] getAttachments() {
        return attachments;
    }

    public final byte getPhase() {
        return phase;
    }

    public final Descriptor[] getParts() {
        return parts;
    }

    public final short[][] getMatrix() {
        return matrix;
    }

    public final byte getTier() {
        return tier;
    }

    public final String getLabel() {
        return label;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getTypeCode() {
        return typeCode;
    }

    public final int getLength() {
        return length;
    }

    public final int getDepth() {
        return depth;
    }

    public final int getWidth() {
        return width;
    }

    public final CurrencyRecord[] getFrames() {
        return frames;
    }

    public final int getHeight() {
        return height;
    }

    public final int getCount() {
        return count;
    }
}
