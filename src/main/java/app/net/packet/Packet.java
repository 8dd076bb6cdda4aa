/*
 * Base for small typed packets: a type byte, a code byte and a detail short, which getHeader packs
 * into one int, plus a sent flag that markSent sets.
 */
package app.net.packet;

public class Packet {
    public byte code;
    public short detail;
    private boolean sent;
    private byte type;

    protected Packet(byte type, int code, int detail) {
        assert (code < 255) && (detail < 65535);
        this.type = type;
        this.code = (byte) code;
        this.detail = (short) detail;
    }

    public final boolean isSent() {
        return this.sent;
    }

    public final void markSent() {
        this.sent = true;
    }

    public final int getHeader() {
        // Type goes in the top byte, code in the next and detail in the low 16 bits, so type 4,
        // code 0, detail 5 gives 0x04000005.
        return (this.type << 24) + (this.code << 16) + this.detail;
    }
}
