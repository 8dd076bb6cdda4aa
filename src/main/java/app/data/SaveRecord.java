/*
 * Serializes a record of numeric stats, two strings, three arrays of nested Envelope records and
 * one nested Patch, using an int bit mask to decide which fields appear on the stream. readFrom
 * and writeTo go through the bits in ascending order from 1 to 16777216, so the stream order is
 * fixed by bit value, not by field declaration order, and both methods must stay in step. Each
 * nested record is framed by a two-byte length and is parsed or built on its own in-memory stream,
 * which keeps the outer stream aligned whatever the nested type reads or writes.
 */
package app.data;

import app.model.Envelope;
import app.net.transport.Payload;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SaveRecord implements Payload {
    /**
     * Presence mask: 1 baseId, 2 count, 4 score, 8 timer, 16 power, 32 time, 64 speed, 128 attack,
     * 256 defense, 512 stamina, 1024 spAttack, 2048 spDefense, 4096 hp, 8192 accuracy, 16384
     * expires, 32768 created, 65536 name, 131072 primaryParts, 262144 secondaryParts, 524288
     * tertiaryParts, 1048576 detail, 2097152 label, 4194304 rank, 8388608 locked, 16777216
     * visible. Only readFrom assigns it.
     */
    private int flags;
    private int baseId;
    private int score;
    private int timer;
    private Patch detail;
    /**
     * The three part arrays start null and are replaced only when their bit is set during
     * readFrom; a null array under a set bit is written as count 0.
     */
    private Envelope[] primaryParts = null;
    private Envelope[] secondaryParts = null;
    private Envelope[] tertiaryParts = null;
    private int time;
    private short attack;
    private int created;
    private short stamina;
    private short count;
    private short power;
    private short speed;
    private short accuracy;
    private short defense;
    private String name;
    private short hp;
    private boolean locked;
    private short spAttack;
    private String label;
    private short spDefense;
    private int expires;
    private boolean visible;
    private int rank;

    public final boolean hasAttack() { return (this.flags & 128) != 0; }
    public final boolean hasCreated() { return (this.flags & 32768) != 0; }
    public final boolean hasName() { return (this.flags & 65536) != 0; }
    public final boolean hasSpDefense() { return (this.flags & 2048) != 0; }
    public final boolean hasHp() { return (this.flags & 4096) != 0; }
    public final boolean hasAccuracy() { return (this.flags & 8192) != 0; }
    public final boolean hasLabel() { return (this.flags & 2097152) != 0; }
    public final boolean hasRank() { return (this.flags & 4194304) != 0; }
    public final boolean hasLocked() { return (this.flags & 8388608) != 0; }
    public final boolean hasPrimaryParts() { return (this.flags & 131072) != 0; }
    public final boolean hasSecondaryParts() { return (this.flags & 262144) != 0; }
    public final boolean hasTertiaryParts() { return (this.flags & 524288) != 0; }
    public final boolean hasDetail() { return (this.flags & 1048576) != 0; }
    public final boolean hasScore() { return (this.flags & 4) != 0; }
    public final boolean hasTimer() { return (this.flags & 8) != 0; }
    public final boolean hasVisible() { return (this.flags & 16777216) != 0; }
    public final boolean hasCount() { return (this.flags & 2) != 0; }
    public final boolean hasDefense() { return (this.flags & 256) != 0; }
    public final boolean hasStamina() { return (this.flags & 512) != 0; }
    public final boolean hasSpAttack() { return (this.flags & 1024) != 0; }
    public final boolean hasTime() { return (this.flags & 32) != 0; }
    public final boolean hasSpeed() { return (this.flags & 64) != 0; }
    public final boolean hasPower() { return (this.flags & 16) != 0; }
    public final short getStamina() { return this.stamina; }

    // Only the fields whose bit is set in flags are present in the stream.
    @Override
    public final void readFrom(DataInputStream in) throws IOException {
        // Fields whose bit is clear are not reset and keep the values from a previous readFrom on
        // this object.
        this.flags = in.readInt();
        if ((this.flags & 1) != 0) this.baseId = in.readInt();
        if ((this.flags & 2) != 0) this.count = in.readShort();
        if ((this.flags & 4) != 0) this.score = in.readInt();
        if ((this.flags & 8) != 0) this.timer = in.readInt();
        if ((this.flags & 16) != 0) this.power = in.readShort();
        if ((this.flags & 32) != 0) this.time = in.readInt();
        if ((this.flags & 64) != 0) this.speed = in.readShort();
        if ((this.flags & 128) != 0) this.attack = in.readShort();
        if ((this.flags & 256) != 0) this.defense = in.readShort();
        if ((this.flags & 512) != 0) this.stamina = in.readShort();
        if ((this.flags & 1024) != 0) this.spAttack = in.readShort();
        if ((this.flags & 2048) != 0) this.spDefense = in.readShort();
        if ((this.flags & 4096) != 0) this.hp = in.readShort();
        if ((this.flags & 8192) != 0) this.accuracy = in.readShort();
        if ((this.flags & 16384) != 0) this.expires = in.readInt();
        if ((this.flags & 32768) != 0) this.created = in.readInt();
        // readUTF expects a two-byte length followed by modified UTF-8, matching the writeUTF call
        // in writeTo.
        if ((this.flags & 65536) != 0) this.name = in.readUTF();
        if ((this.flags & 131072) != 0) {
            this.primaryParts = null;
            // A count of zero or below leaves primaryParts null and reads no elements.
            short count = in.readShort();
            if (count > 0) {
                this.primaryParts = new Envelope[count];
                for (int i = 0; i < count; i++) {
                    // Each element is an unsigned two-byte length, so a block may be up to 65535
                    // bytes, followed by exactly that many bytes.
                    int length = in.readUnsignedShort();
                    // A zero length, which writeTo emits for a null element, leaves that slot null
                    // and reads no body bytes.
                    if (length <= 0) continue;
                    byte[] data = new byte[length];
                    // readFully blocks until the whole block arrives or throws EOFException. The
                    // Envelope then parses from a private stream over those bytes, so any bytes it
                    // leaves unread are dropped instead of shifting the later fields.
                    in.readFully(data);
                    ByteArrayInputStream bais = new ByteArrayInputStream(data);
                    DataInputStream sub = new DataInputStream(bais);
                    this.primaryParts[i] = null;
                    this.primaryParts[i] = new Envelope();
                    this.primaryParts[i].readFrom(sub);
                    sub.close();
                    bais.close();
                }
            }
        }
        // Same framing as primaryParts: a signed count, then per element an unsigned length and
        // that many bytes for one Envelope.
        if ((this.flags & 262144) != 0) {
            this.secondaryParts = null;
            short count = in.readShort();
            if (count > 0) {
                this.secondaryParts = new Envelope[count];
                for (int i = 0; i < count; i++) {
                    int length = in.readUnsignedShort();
                    if (length <= 0) continue;
                    byte[] data = new byte[length];
                    in.readFully(data);
                    ByteArrayInputStream bais = new ByteArrayInputStream(data);
                    DataInputStream sub = new DataInputStream(bais);
                    this.secondaryParts[i] = null;
                    this.secondaryParts[i] = new Envelope();
                    this.secondaryParts[i].readFrom(sub);
                    sub.close();
                    bais.close();
                }
            }
        }
        // tertiaryParts uses the same framing as the other two part arrays.
        if ((this.flags & 524288) != 0) {
            this.tertiaryParts = null;
            short count = in.readShort();
            if (count > 0) {
                this.tertiaryParts = new Envelope[count];
                for (int i = 0; i < count; i++) {
                    int length = in.readUnsignedShort();
                    if (length <= 0) continue;
                    byte[] data = new byte[length];
                    in.readFully(data);
                    ByteArrayInputStream bais = new ByteArrayInputStream(data);
                    DataInputStream sub = new DataInputStream(bais);
                    this.tertiaryParts[i] = null;
                    this.tertiaryParts[i] = new Envelope();
                    this.tertiaryParts[i].readFrom(sub);
                    sub.close();
                    bais.close();
                }
            }
        }
        // detail is a single framed block with no count, just an unsigned length and the Patch
        // bytes.
        if ((this.flags & 1048576) != 0) {
            int length = in.readUnsignedShort();
            // With length 0 the detail field is left as it was, since the reset to null happens
            // only inside this branch.
            if (length > 0) {
                byte[] data = new byte[length];
                in.readFully(data);
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream sub = new DataInputStream(bais);
                this.detail = null;
                this.detail = new Patch();
                this.detail.readFrom(sub);
                sub.close();
                bais.close();
            }
        }
        // label, rank, locked and visible come after the nested blocks, so any change to the
        // nested framing shifts where these are read.
        if ((this.flags & 2097152) != 0) this.label = in.readUTF();
        if ((this.flags & 4194304) != 0) this.rank = in.readInt();
        if ((this.flags & 8388608) != 0) this.locked = in.readBoolean();
        if ((this.flags & 16777216) != 0) this.visible = in.readBoolean();
    }

    // Nested records are written as a length-prefixed block; a missing one is written as length 0.
    @Override
    public final void writeTo(DataOutputStream out) throws IOException {
        // flags is written first and alone decides which of the following sections are emitted, in
        // the ascending bit order that readFrom expects.
        out.writeInt(this.flags);
        if ((this.flags & 1) != 0) out.writeInt(this.baseId);
        if ((this.flags & 2) != 0) out.writeShort(this.count);
        if ((this.flags & 4) != 0) out.writeInt(this.score);
        if ((this.flags & 8) != 0) out.writeInt(this.timer);
        if ((this.flags & 16) != 0) out.writeShort(this.power);
        if ((this.flags & 32) != 0) out.writeInt(this.time);
        if ((this.flags & 64) != 0) out.writeShort(this.speed);
        if ((this.flags & 128) != 0) out.writeShort(this.attack);
        if ((this.flags & 256) != 0) out.writeShort(this.defense);
        if ((this.flags & 512) != 0) out.writeShort(this.stamina);
        if ((this.flags & 1024) != 0) out.writeShort(this.spAttack);
        if ((this.flags & 2048) != 0) out.writeShort(this.spDefense);
        if ((this.flags & 4096) != 0) out.writeShort(this.hp);
        if ((this.flags & 8192) != 0) out.writeShort(this.accuracy);
        if ((this.flags & 16384) != 0) out.writeInt(this.expires);
        if ((this.flags & 32768) != 0) out.writeInt(this.created);
        // A null name is written as an empty string, so after a round trip it reads back as an
        // empty string rather than null.
        if ((this.flags & 65536) != 0) out.writeUTF(this.name == null ? "" : this.name);
        if ((this.flags & 131072) != 0) {
            int count = this.primaryParts == null ? 0 : this.primaryParts.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++) {
                // A null element becomes a zero length, which readFrom maps back to a null slot.
                if (this.primaryParts[i] == null) {
                    out.writeShort(0);
                    continue;
                }
                // The Envelope is written into a buffer first, so its byte length is known before
                // the two-byte prefix is emitted.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream sub = new DataOutputStream(baos);
                this.primaryParts[i].writeTo(sub);
                byte[] data = baos.toByteArray();
                sub.close();
                baos.close();
                // writeShort keeps the low 16 bits, which readFrom reads back as unsigned,
                // covering lengths up to 65535.
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((this.flags & 262144) != 0) {
            int count = this.secondaryParts == null ? 0 : this.secondaryParts.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (this.secondaryParts[i] == null) {
                    out.writeShort(0);
                    continue;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream sub = new DataOutputStream(baos);
                this.secondaryParts[i].writeTo(sub);
                byte[] data = baos.toByteArray();
                sub.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        if ((this.flags & 524288) != 0) {
            int count = this.tertiaryParts == null ? 0 : this.tertiaryParts.length;
            out.writeShort(count);
            for (int i = 0; i < count; i++) {
                if (this.tertiaryParts[i] == null) {
                    out.writeShort(0);
                    continue;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream sub = new DataOutputStream(baos);
                this.tertiaryParts[i].writeTo(sub);
                byte[] data = baos.toByteArray();
                sub.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        // detail uses the same buffer-then-prefix framing, with a null detail written as length 0.
        if ((this.flags & 1048576) != 0) {
            if (this.detail == null) {
                out.writeShort(0);
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream sub = new DataOutputStream(baos);
                this.detail.writeTo(sub);
                byte[] data = baos.toByteArray();
                sub.close();
                baos.close();
                out.writeShort(data.length);
                out.write(data);
            }
        }
        // Like name, a null label is written as an empty string.
        if ((this.flags & 2097152) != 0) out.writeUTF(this.label == null ? "" : this.label);
        if ((this.flags & 4194304) != 0) out.writeInt(this.rank);
        if ((this.flags & 8388608) != 0) out.writeBoolean(this.locked);
        if ((this.flags & 16777216) != 0) out.writeBoolean(this.visible);
    }

    public final short getSpAttack() { return this.spAttack; }
    public final short getSpDefense() { return this.spDefense; }
    /**
     * Getters return whatever is stored regardless of flags, so a clear bit yields the default or
     * a value from an earlier read.
     */
    public final Patch getDetail() { return this.detail; }
    public final String getLabel() { return this.label; }
    public final short getAttack() { return this.attack; }
    public final short getDefense() { return this.defense; }
    public final int getExpires() { return this.expires; }
    public final int getCreated() { return this.created; }
    public final String getName() { return this.name; }
    /**
     * The part arrays are returned directly, not copied, so changes the caller makes show up in
     * later writeTo calls.
     */
    public final Envelope[] getPrimaryParts() { return this.primaryParts; }
    public final Envelope[] getSecondaryParts() { return this.secondaryParts; }
    public final short getHp() { return this.hp; }
    public final short getAccuracy() { return this.accuracy; }
    public final short getSpeed() { return this.speed; }
    public final int getScore() { return this.score; }
    public final Envelope[] getTertiaryParts() { return this.tertiaryParts; }
    public final int getTimer() { return this.timer; }
    public final int getBaseId() { return this.baseId; }
    public final boolean isVisible() { return this.visible; }
    public final short getCount() { return this.count; }
    public final int getTime() { return this.time; }
    public final int getRank() { return this.rank; }
    public final boolean isLocked() { return this.locked; }
    public final short getPower() { return this.power; }
    /**
     * Tests bit 16384, the expires section that sits between accuracy and created on the stream.
     */
    public final boolean hasExpires() { return (this.flags & 16384) != 0; }
}
