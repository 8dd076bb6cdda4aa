package app.net.packet.reply;

import app.net.packet.Packet;

public final class AckPacket extends Packet {
    private int previousIndex = 0;
    private int selectedIndex = 0;

    /**
     * The two tab indexes are kept beside the header, which is always type 6, code 0, detail
     * 0.
     */
    public AckPacket(int selectedIndex, int previousIndex) {
        super((byte) 6, 0, 0);

        this.previousIndex = previousIndex;
        this.selectedIndex = selectedIndex;
    }

    public final int getPreviousIndex() {
        return this.previousIndex;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }
}
