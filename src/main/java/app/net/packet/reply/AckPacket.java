package app.net.packet.reply;

import app.net.packet.Packet;

public final class AckPacket extends Packet {
    private int ackId = 0;
    private int ackSeq = 0;

    /**
     * The opcode and sequence are kept beside the header, which is always type 6, code 0, detail
     * 0.
     */
    public AckPacket(int seq, int opcode) {
        super((byte) 6, 0, 0);

        this.ackId = opcode;
        this.ackSeq = seq;
    }

    public final int getAckId() {
        return this.ackId;
    }

    public final int getAckSeq() {
        return this.ackSeq;
    }
}
