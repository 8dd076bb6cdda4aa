/*
 * Confirm callback for the fusion dialog. It holds the two cells captured when the dialog was
 * built and passes them to startFusion.
 */
package app.fate;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

final class FateFusionConfirmListener implements PacketHandler {
    
    final ExchangeFateHandler owner;
    final FateCell first;
    final FateCell second;
    
    FateFusionConfirmListener(ExchangeFateHandler owner, FateCell first, FateCell second) {
        super();
        this.owner = owner;
        this.first = first;
        this.second = second;
    }
    
    @Override
    public final void handlePacket(Packet packet) {
        // The cells' fate fields are read only now, so any setFate that ran while the dialog was
        // open is reflected in the request.
        ExchangeFateHandler.startFusion(this.first, this.second);
    }
}
