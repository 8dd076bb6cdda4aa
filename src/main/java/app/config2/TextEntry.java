/*
 * Holds one text entry of three strings, a short priority and two booleans, and serializes it as
 * an int bit set followed by the present fields in bit order, from 0x01 title to 0x20 archived.
 * The setters change values only. Apart from readFrom, markPriority is the one method here that
 * changes the bit set: it turns on 0x08 so the priority is sent.
 */
package app.config2;

import app.net.transport.Payload;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TextEntry implements Payload {
    private String title;
    private String subtitle;
    private String body;
    private short priority;
    private boolean pinned;
    private boolean archived;
    // bit set of the fields present on the wire
    private int flags;

    public final String getBody() {
        return body;
    }

    public final void setTitle(final String title0) {
        title = title0;
    }

    public final void setPriority(final short priority0) {
        priority = priority0;
    }

    public final void setArchived(final boolean archived0) {
        archived = archived0;
    }

    public final short getPriority() {
        return priority;
    }

    public final void setPinned(final boolean pinned0) {
        pinned = pinned0;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final boolean isPinned() {
        return pinned;
    }

    public final boolean isArchived() {
        return archived;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * ORs in the bit and leaves the other bits intact, so calling it twice has the same effect as
     * calling it once. Example: flags 0x01 becomes 0x09, and writeTo then appends a 2-byte
     * priority after the title.
     */
    public final void markPriority() {
        flags = (flags | 0x08);
    }

    /**
     * Strings are read with readUTF, so each carries its own 2-byte length; fields whose bits are
     * clear are not touched.
     */
    @Override
    public final void readFrom(final DataInputStream src) throws IOException {
        flags = src.readInt();
        if ((flags & 0x01) != 0) {
            title = src.readUTF();
        }
        if ((flags & 0x02) != 0) {
            subtitle = src.readUTF();
        }
        if ((flags & 0x04) != 0) {
            body = src.readUTF();
        }
        if ((flags & 0x08) != 0) {
            priority = src.readShort();
        }
        if ((flags & 0x10) != 0) {
            pinned = src.readBoolean();
        }
        if ((flags & 0x20) != 0) {
            archived = src.readBoolean();
        }
    }

    @Override
    public final void writeTo(final DataOutputStream out) throws IOException {
        out.writeInt(flags);
        if ((flags & 0x01) != 0) {
            // Null strings are sent as empty ones, so title, subtitle and body come back as ""
            // rather than null.
            out.writeUTF(((title == null) ? "" : title));
        }
        if ((flags & 0x02) != 0) {
            out.writeUTF(((subtitle == null) ? "" : subtitle));
        }
        if ((flags & 0x04) != 0) {
            out.writeUTF(((body == null) ? "" : body));
        }
        if ((flags & 0x08) != 0) {
            out.writeShort(priority);
        }
        if ((flags & 0x10) != 0) {
            out.writeBoolean(pinned);
        }
        if ((flags & 0x20) != 0) {
            out.writeBoolean(archived);
        }
    }
}
