/*
 * Holds one item's fields and moves them to and from a binary stream, where a leading int bitmask
 * says which fields follow. readFrom and writeTo walk the bits in the same fixed order (1 title, 2
 * description, 4 priority, 8 icon, 16 score, 32 url, 64 label, 128 rank, 256 offset, 512 extra),
 * so both ends of the stream must agree on it. Setters change only the field, so a caller must
 * also call addFlags with the matching bit for writeTo to emit it. getInstance hands out one
 * lazily created shared object.
 */
package app.config;

import app.net.transport.Payload;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ItemInfo implements Payload {
    /**
     * Created on the first getInstance call and reused afterwards; nothing in this class resets
     * it.
     */
    private static ItemInfo instance = null;

    /**
     * Presence bitmask; bits above 512 are kept and written back out but select no field.
     */
    private int flags;
    private String title;
    private String description;
    private int priority;
    private String icon;
    private int score;
    private String url;
    private String label;
    private int rank;
    private int offset;
    private String extra;

    public ItemInfo() {
        this.score = 0;
        this.rank = 0;
        this.offset = 0;
    }

    public static ItemInfo getInstance() {
        if (instance == null) {
            instance = new ItemInfo();
        }
        return instance;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public final void readFrom(DataInputStream din) throws IOException {
        this.flags = din.readInt();
        if ((this.flags & 1) != 0) {
            this.title = din.readUTF();
        }
        if ((this.flags & 2) != 0) {
            this.description = din.readUTF();
        }
        if ((this.flags & 4) != 0) {
            this.priority = din.readInt();
        }
        if ((this.flags & 8) != 0) {
            this.icon = din.readUTF();
        }
        if ((this.flags & 16) != 0) {
            this.score = din.readInt();
        }
        if ((this.flags & 32) != 0) {
            this.url = din.readUTF();
        }
        if ((this.flags & 64) != 0) {
            this.label = din.readUTF();
        }
        if ((this.flags & 128) != 0) {
            this.rank = din.readInt();
        }
        if ((this.flags & 256) != 0) {
            this.offset = din.readInt();
        }
        if ((this.flags & 512) != 0) {
            this.extra = din.readUTF();
        }
    }

    @Override
    public final void writeTo(DataOutputStream dout) throws IOException {
        dout.writeInt(this.flags);
        if ((this.flags & 1) != 0) {
            dout.writeUTF(this.title == null ? "" : this.title);
        }
        if ((this.flags & 2) != 0) {
            dout.writeUTF(this.description == null ? "" : this.description);
        }
        if ((this.flags & 4) != 0) {
            dout.writeInt(this.priority);
        }
        if ((this.flags & 8) != 0) {
            dout.writeUTF(this.icon == null ? "" : this.icon);
        }
        if ((this.flags & 16) != 0) {
            dout.writeInt(this.score);
        }
        if ((this.flags & 32) != 0) {
            dout.writeUTF(this.url == null ? "" : this.url);
        }
        if ((this.flags & 64) != 0) {
            dout.writeUTF(this.label == null ? "" : this.label);
        }
        if ((this.flags & 128) != 0) {
            dout.writeInt(this.rank);
        }
        if ((this.flags & 256) != 0) {
            dout.writeInt(this.offset);
        }
        if ((this.flags & 512) != 0) {
            dout.writeUTF(this.extra == null ? "" : this.extra);
        }
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * ORs bits in and never clears them. For example, addFlags(1) then addFlags(32) gives 33, so
     * writeTo emits the title and the url.
     */
    public final void addFlags(int mask) {
        this.flags |= mask;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }
}
