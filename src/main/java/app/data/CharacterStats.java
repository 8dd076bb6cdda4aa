/*
 * Carries one character's attributes over a byte stream, where a leading 32-bit mask says which
 * fields follow, each bit enabling one field in a fixed order. Callers choose the fields to send
 * with addFlags and resetFlags, fill values through the setters, then call writeTo; readFrom walks
 * the same bit order, so the two methods must change together. The three Envelope lists and the
 * StatGrid are each serialized into a separate buffer and prefixed with their byte length, which
 * lets the reader parse each from its own slice. Fields whose bit is clear on read keep whatever
 * value the object already held.
 */
package app.data;

import app.model.Envelope;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CharacterStats implements Payload {

    /**
     * Indexed by bit position in sectNameFromMask, so the order of these five entries is part of
     * the mapping from mask bits to names.
     */
    public static final String[] sectNames = {
            "拳宗",
            "剑宗",
            "玄宗",
            "密宗",
            "气宗"
    };
    /**
     * Bit set that decides which fields readFrom and writeTo handle, from bit 0 for type up to
     * 0x20000000 for flag. Setters never change it, so a value stored without its bit set is not
     * written.
     */
    private int presentMask;
    private String title;
    private int type;
    private byte kind;
    private String label;
    private short level;
    private short power;
    private int hp;
    private int mp;
    private short speed;
    private int exp;
    private short atk;
    private short def;
    private short res;
    private short agi;
    private short crit;
    private short hit;
    private short dodge;
    private short block;
    private byte mode;
    private int damage;
    private int score;
    /**
     * The three item lists may hold null slots; writeTo sends those as zero-length entries and
     * readFrom leaves them null, so null positions survive a round trip.
     */
    private Envelope[] subItems = null;
    private Envelope[] extraItems = null;
    private Envelope[] linkedItems = null;
    private short rank;
    private StatGrid detail;
    private String tag;
    private int count;
    private boolean enabled;
    private boolean flag;
    public byte[] buffer = new byte[9];

    public CharacterStats() {
    }

    /**
     * Scans bits 0 to 4 from the lowest and returns the name for the first set bit, so higher bits
     * are ignored once a lower one matches; for mask 20 (binary 10100) bit 2 is found first and
     * sectNames[2] is returned. A zero mask, or one with only bits above 4, yields the four-letter
     * string "null" rather than a null reference.
     */
    public static String sectNameFromMask(int mask) {
        for (byte i = 0; i < 5; i++) {
            if ((mask & 1 << i) != 0) {
                return sectNames[i];
            }
        }
        return "null";
    }

    public final byte getMode() {
        return mode;
    }

    /**
     * Clears every presence bit, so a following writeTo emits only the zero mask and no fields.
     */
    public final void resetFlags() {
        presentMask = 0;
    }

    /**
     * Returns the position of the lowest set bit among bits 0 to 4 of mode; mode 0x0C gives 2. A
     * mode with none of those bits set also returns 0, the same result as bit 0 alone.
     */
    public final byte lowestModeIndex() {
        for (byte i = 0; i < 5; i++) {
            if ((mode & 1 << i) != 0) {
                return i;
            }
        }
        return 0;
    }

    public final short getRank() {
        return rank;
    }

    public final void setRank(int rank) {
        this.rank = (short) rank;
    }

    public final void setMode(byte mode) {
        this.mode = mode;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    @Override
    public final void readFrom(DataInputStream stream) throws IOException {
        // The received mask replaces the current one, so a later writeTo on this object re-sends
        // exactly the fields just read.
        presentMask = stream.readInt();
        if ((presentMask & 1) != 0) {
            type = stream.readInt();
        }
        if ((presentMask & 2) != 0) {
            kind = stream.readByte();
        }
        if ((presentMask & 4) != 0) {
            label = stream.readUTF();
        }
        if ((presentMask & 8) != 0) {
            level = stream.readShort();
        }
        if ((presentMask & 0x10) != 0) {
            mode = stream.readByte();
        }
        if ((presentMask & 0x20) != 0) {
            power = stream.readShort();
        }
        if ((presentMask & 0x40) != 0) {
            this.hp = stream.readInt();
        }
        if ((presentMask & 0x80) != 0) {
            mp = stream.readInt();
        }
        if ((presentMask & 0x100) != 0) {
            speed = stream.readShort();
        }
        if ((presentMask & 0x200) != 0) {
            exp = stream.readInt();
        }
        if ((presentMask & 0x400) != 0) {
            atk = stream.readShort();
        }
        if ((presentMask & 0x800) != 0) {
            def = stream.readShort();
        }
        if ((presentMask & 0x1000) != 0) {
            res = stream.readShort();
        }
        if ((presentMask & 0x2000) != 0) {
            agi = stream.readShort();
        }
        if ((presentMask & 0x4000) != 0) {
            crit = stream.readShort();
        }
        if ((presentMask & 0x8000) != 0) {
            hit = stream.readShort();
        }
        if ((presentMask & 0x10000) != 0) {
            dodge = stream.readShort();
        }
        if ((presentMask & 0x20000) != 0) {
            block = stream.readShort();
        }
        if ((presentMask & 0x40000) != 0) {
            damage = stream.readInt();
        }
        if ((presentMask & 0x80000) != 0) {
            score = stream.readInt();
        }
        // len and bufLen are reused by every list block and by the StatGrid block below.
        int len, bufLen;
        if ((presentMask & 0x100000) != 0) {
            title = stream.readUTF();
        }
        if ((presentMask & 0x200000) != 0) {
            // The list is dropped before its count is read, so a count of zero or below leaves it
            // null instead of holding the previous contents.
            subItems = null;
            // A non-positive count means no list; otherwise each entry starts with an unsigned
            // 16-bit byte length followed by that many bytes.
            len = stream.readShort();
            if (len > 0) {
                subItems = new Envelope[len];
                for (int i = 0; i < len; i++) {
                    bufLen = stream.readUnsignedShort();
                    // A length of zero marks a slot that was null when written, and the slot stays
                    // null in the new array.
                    if (bufLen > 0) {
                        byte[] buffer = new byte[bufLen];
                        // readFully waits for the whole entry, so a read that returns fewer bytes
                        // than requested cannot shift the following fields.
                        stream.readFully(buffer);
                        // Parsing each entry from its own slice means an Envelope that consumes
                        // fewer bytes than its length cannot misalign the outer stream.
                        ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
                        DataInputStream dis = new DataInputStream(bis);
                        subItems[i] = null;
                        subItems[i] = new Envelope();
                        subItems[i].readFrom(dis);
                        dis.close();
                        bis.close();
                    }
                }
            }
        }
        // Same framing as the sub item list: a signed count, then per entry an unsigned length and
        // that many bytes.
        if ((presentMask & 0x400000) != 0) {
            extraItems = null;
            len = stream.readShort();
            if (len > 0) {
                extraItems = new Envelope[len];
                for (int i = 0; i < len; i++) {
                    bufLen = stream.readUnsignedShort();
                    if (bufLen > 0) {
                        byte[] buffer = new byte[bufLen];
                        stream.readFully(buffer);
                        ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
                        DataInputStream dis = new DataInputStream(bis);
                        extraItems[i] = null;
                        extraItems[i] = new Envelope();
                        extraItems[i].readFrom(dis);
                        dis.close();
                        bis.close();
                    }
                }
            }
        }
        // Same framing again for the linked item list, which comes after extraItems in the stream.
        if ((presentMask & 0x800000) != 0) {
            linkedItems = null;
            len = stream.readShort();
            if (len > 0) {
                linkedItems = new Envelope[len];
                for (int i = 0; i < len; i++) {
                    bufLen = stream.readUnsignedShort();
                    if (bufLen > 0) {
                        byte[] buffer = new byte[bufLen];
                        stream.readFully(buffer);
                        ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
                        DataInputStream dis = new DataInputStream(bis);
                        linkedItems[i] = null;
                        linkedItems[i] = new Envelope();
                        linkedItems[i].readFrom(dis);
                        dis.close();
                        bis.close();
                    }
                }
            }
        }
        if ((presentMask & 0x1000000) != 0) {
            rank = stream.readShort();
        }
        // Unlike the lists, detail is not reset first: a zero length leaves any StatGrid from an
        // earlier read in place.
        if ((presentMask & 0x2000000) != 0) {
            bufLen = stream.readUnsignedShort();
            if (bufLen > 0) {
                byte[] buffer = new byte[bufLen];
                stream.readFully(buffer);
                ByteArrayInputStream bis = new ByteArrayInputStream(buffer);
                DataInputStream dis = new DataInputStream(bis);
                detail = null;
                detail = new StatGrid();
                detail.readFrom(dis);
                dis.close();
                bis.close();
            }
        }
        if ((presentMask & 0x4000000) != 0) {
            tag = stream.readUTF();
        }
        if ((presentMask & 0x8000000) != 0) {
            count = stream.readInt();
        }
        if ((presentMask & 0x10000000) != 0) {
            enabled = stream.readBoolean();
        }
        if ((presentMask & 0x20000000) != 0) {
            flag = stream.readBoolean();
        }
    }

    @Override
    public final void writeTo(DataOutputStream stream) throws IOException {
        // The mask goes first so the reader knows which of the following fields are present.
        stream.writeInt(presentMask);
        if ((presentMask & 1) != 0) {
            stream.writeInt(type);
        }
        if ((presentMask & 2) != 0) {
            stream.writeByte(kind);
        }
        if ((presentMask & 4) != 0) {
            // A null string is sent as empty, so readFrom gives back "" rather than null for this
            // field; title and tag are handled the same way.
            stream.writeUTF(label == null ? "" : label);
        }
        if ((presentMask & 8) != 0) {
            stream.writeShort(level);
        }
        if ((presentMask & 0x10) != 0) {
            stream.writeByte(mode);
        }
        if ((presentMask & 0x20) != 0) {
            stream.writeShort(power);
        }
        if ((presentMask & 0x40) != 0) {
            stream.writeInt(this.hp);
        }
        if ((presentMask & 0x80) != 0) {
            stream.writeInt(mp);
        }
        if ((presentMask & 0x100) != 0) {
            stream.writeShort(speed);
        }
        if ((presentMask & 0x200) != 0) {
            stream.writeInt(exp);
        }
        if ((presentMask & 0x400) != 0) {
            stream.writeShort(atk);
        }
        if ((presentMask & 0x800) != 0) {
            stream.writeShort(def);
        }
        if ((presentMask & 0x1000) != 0) {
            stream.writeShort(res);
        }
        if ((presentMask & 0x2000) != 0) {
            stream.writeShort(agi);
        }
        if ((presentMask & 0x4000) != 0) {
            stream.writeShort(crit);
        }
        if ((presentMask & 0x8000) != 0) {
            stream.writeShort(hit);
        }
        if ((presentMask & 0x10000) != 0) {
            stream.writeShort(dodge);
        }
        if ((presentMask & 0x20000) != 0) {
            stream.writeShort(block);
        }
        if ((presentMask & 0x40000) != 0) {
            stream.writeInt(damage);
        }
        if ((presentMask & 0x80000) != 0) {
            stream.writeInt(score);
        }
        if ((presentMask & 0x100000) != 0) {
            stream.writeUTF(title == null ? "" : title);
        }
        if ((presentMask & 0x200000) != 0) {
            // A null list is written as count 0, which readFrom turns back into a null list.
            int len = subItems == null ? 0 : subItems.length;
            stream.writeShort(len);
            for (int i = 0; i < len; i++) {
                if (subItems[i] == null) {
                    stream.writeShort(0);
                } else {
                    // The entry is serialized into a scratch buffer first because its byte length
                    // must be written ahead of its bytes; for a 12-byte entry the output is the
                    // short 12 followed by those 12 bytes.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(bos);
                    subItems[i].writeTo(dos);
                    byte[] bytes = bos.toByteArray();
                    dos.close();
                    bos.close();
                    stream.writeShort(bytes.length);
                    stream.write(bytes);
                }
            }
        }
        if ((presentMask & 0x400000) != 0) {
            int len = extraItems == null ? 0 : extraItems.length;
            stream.writeShort(len);
            for (int i = 0; i < len; i++) {
                if (extraItems[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(bos);
                    extraItems[i].writeTo(dos);
                    byte[] bytes = bos.toByteArray();
                    dos.close();
                    bos.close();
                    stream.writeShort(bytes.length);
                    stream.write(bytes);
                }
            }
        }
        if ((presentMask & 0x800000) != 0) {
            int len = linkedItems == null ? 0 : linkedItems.length;
            stream.writeShort(len);
            for (int i = 0; i < len; i++) {
                if (linkedItems[i] == null) {
                    stream.writeShort(0);
                } else {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    DataOutputStream dos = new DataOutputStream(bos);
                    linkedItems[i].writeTo(dos);
                    byte[] bytes = bos.toByteArray();
                    dos.close();
                    bos.close();
                    stream.writeShort(bytes.length);
                    stream.write(bytes);
                }
            }
        }
        if ((presentMask & 0x1000000) != 0) {
            stream.writeShort(rank);
        }
        if ((presentMask & 0x2000000) != 0) {
            // A null StatGrid is sent as length 0, which readFrom skips without touching detail.
            if (detail == null) {
                stream.writeShort(0);
            } else {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(bos);
                detail.writeTo(dos);
                byte[] bytes = bos.toByteArray();
                dos.close();
                bos.close();
                stream.writeShort(bytes.length);
                stream.write(bytes);
            }
        }
        if ((presentMask & 0x4000000) != 0) {
            stream.writeUTF(tag == null ? "" : tag);
        }
        if ((presentMask & 0x8000000) != 0) {
            stream.writeInt(count);
        }
        if ((presentMask & 0x10000000) != 0) {
            stream.writeBoolean(enabled);
        }
        if ((presentMask & 0x20000000) != 0) {
            stream.writeBoolean(flag);
        }
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setPower(short power) {
        this.power = power;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Returns the first sub item whose getSlotIndex equals the argument, or null when none matches or
     * the list is null. Null slots in the list are skipped.
     */
    public final Envelope findSubItem(byte flag) {
        if (subItems != null) {
            for (int i = 0; i < subItems.length; i++) {
                if (subItems[i] != null && subItems[i].getSlotIndex() == flag) {
                    return subItems[i];
                }
            }
        }
        return null;
    }

    public final short getAgi() {
        return agi;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setSpeed(short speed) {
        this.speed = speed;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final short getDodge() {
        return dodge;
    }

    public final short getAtk() {
        return atk;
    }

    public final void setHp(int hp) {
        this.hp = hp;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setLevel(short level) {
        this.level = level;
    }

    public final StatGrid getDetail() {
        return detail;
    }

    public final void setMp(int mp) {
        this.mp = mp;
    }

    public final void setHit(short hit) {
        this.hit = hit;
    }

    public final int getMp() {
        return mp;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setCrit(short crit) {
        this.crit = crit;
    }

    public final String getTitle() {
        return title;
    }

    public final void setExp(int exp) {
        this.exp = exp;
    }

    public final void setDodge(short dodge) {
        this.dodge = dodge;
    }

    public final short getCrit() {
        return crit;
    }

    public final void setDamage(int damage) {
        this.damage = damage;
    }

    public final void setBlock(short block) {
        this.block = block;
    }

    /**
     * ORs bits into the mask without clearing others; addFlags(0x41) then addFlags(0x8) gives
     * 0x49, so type, hp and level are written.
     */
    public final void addFlags(int flags) {
        presentMask |= flags;
    }

    public final void setDef(short def) {
        this.def = def;
    }

    public final short getHit() {
        return hit;
    }

    public final void setAtk(short atk) {
        this.atk = atk;
    }

    public final Envelope[] getSubItems() {
        return subItems;
    }

    public final void setAgi(short agi) {
        this.agi = agi;
    }

    public final Envelope[] getLinkedItems() {
        return linkedItems;
    }

    public final void setRes(short res) {
        this.res = res;
    }

    public final short getDef() {
        return def;
    }

    public final Envelope[] getExtraItems() {
        return extraItems;
    }

    public final short getRes() {
        return res;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getLabel() {
        return label;
    }

    public final int getDamage() {
        return damage;
    }

    public final byte getKind() {
        return kind;
    }

    public final int getScore() {
        return score;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final int getType() {
        return type;
    }

    public final short getLevel() {
        return level;
    }

    public final short getBlock() {
        return block;
    }

    public final String getTag() {
        return tag;
    }

    public final int getHp() {
        return hp;
    }

    public final short getPower() {
        return power;
    }
}
