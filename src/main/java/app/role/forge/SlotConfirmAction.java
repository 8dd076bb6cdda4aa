/*
 * Click handler for one forge slot button. Once setConfig has given it the role type, group and
 * index, a click on an enabled button in primary mode sends an 8265 request with those values. It
 * then drops the button out of primary mode until SlotRefreshAction sets it back.
 */
package app.role.forge;

import app.data.StatGrid;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui.widget.Container;
import app.ui2.StyledShape;

public final class SlotConfirmAction extends BasePacketHandler {
    final RoleScreen screen;
    private int slot;
    private byte slotGroup;
    private byte slotIndex;

    public SlotConfirmAction(RoleScreen screen, Container container) {
        super(container);
        this.screen = screen;
    }

    /**
     * ForgeSlotPanel.refresh calls this on every refresh, so each button always sends the current
     * role's type.
     */
    public final void setConfig(int slot, byte slotGroup, byte slotIndex) {
        this.slot = slot;
        this.slotGroup = slotGroup;
        this.slotIndex = slotIndex;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // This check only runs when assertions are enabled. Otherwise a non-StyledShape context
        // fails at the cast below.
        assert slot != 0 && context instanceof StyledShape;
        StyledShape button;
        // The cast happens only after isEnabled passes, because of the short-circuit.
        if (this.context.isEnabled() && (button = (StyledShape) this.context).isPrimaryMode()) {
            NetMessage msg = NetMessage.createOutgoing((short) 8265);
            StatGrid grid = new StatGrid();
            grid.setOffset(slot);
            grid.setMode(slotGroup);
            grid.setPhase(slotIndex);
            grid.enableAll();
            msg.writeBody(grid);
            com.game.app.GameEngine.getInstance().getScene().send(msg);
            // Leaving primary mode blocks repeat sends. This handler never marks the packet sent.
            button.setPrimaryMode(false);
        }
    }
}
