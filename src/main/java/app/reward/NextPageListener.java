package app.reward;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;

/**
 * Click handler for the next button. It moves forward one page, or closes the window on the last
 * page.
 */
final class NextPageListener implements PacketHandler {
    final RewardWindow owner;

    NextPageListener(RewardWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // The same bound used in showPage, so the button text always matches what a
        // click does.
        if (owner.pageIndex < owner.rewardData.getPages().length - 1) {
            ++owner.pageIndex;
            owner.showPage();
        } else {
            // The static flag is cleared here before closing.
            RewardWindow.showing = false;
            owner.detach3();
        }
        // The click is marked handled on both branches.
        packet.markSent();
    }
}
