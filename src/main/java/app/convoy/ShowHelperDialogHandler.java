/*
 * Row button action for a helper invitation. It sends the row's item with opcode 13327, prepared
 * the same way CancelHandler prepares it. It then opens a countdown popup that names the helper
 * and the selected grade. The popup's cancel button and the popup itself both use the row's
 * CancelHandler, and the popup stays stored on the helper panel until a result or a cancel closes
 * it.
 */
package app.convoy;

import com.game.app.GameEngine;
import com.game.ui.CountdownPopup;
import com.valnorex.cmge.R;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.ui2.StyledShape;

final class ShowHelperDialogHandler implements PacketHandler {
    final HelperItemPanel owner;

    ShowHelperDialogHandler(HelperItemPanel helperItemPanel) {
        this.owner = helperItemPanel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        NetMessage msg = NetMessage.createOutgoing((short) 13327);
        this.owner.data.clearFlags();
        this.owner.data.enableNumber();
        msg.writeBody(this.owner.data);
        GameEngine.getInstance().getScene().send(msg);
        // The dialog is stored on the panel so HelperResultHandler and CancelHandler can detach it
        // later.
        this.owner.helperPanel.dialog = new CountdownPopup();
        String intro = GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_9_text);
        String helperName = this.owner.data.getLabel();
        String textAfterName = GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_10_text);
        // Grade colour and name come from the grade index currently selected in ConvoySelectPanel,
        // not from the row's item.
        String sectColor = "@{#" + ConvoySelectPanel.colors[ConvoySelectPanel.instance.selectedIndex] + "}";
        String sectName = ConvoySelectPanel.sizeNames[ConvoySelectPanel.instance.selectedIndex];
        String textAfterGrade = GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_11_text);
        // The item's label is used twice in the message: once after the intro and once before the
        // closing text.
        String pName = this.owner.data.getLabel();
        String closingText = GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_12_text);
        StyledShape shape = new StyledShape(GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_13_text));
        shape.setPadding(100, 36);
        // One CancelHandler serves both the button and the popup's own callback, so either one
        // sends the cancel request.
        shape.setClickListener(this.owner.cancelHandler);
        this.owner.helperPanel.dialog.show("@{#FFFFFFFF}" + intro + "@{#FFFFFF00}" + helperName + "@{#FFFFFFFF}" + textAfterName + sectColor + sectName + "@{#FFFFFFFF}" + textAfterGrade + "@{#FFFFFF00}" + pName + "@{#FFFFFFFF}" + closingText, GameEngine.getInstance().getResourceString(R.string.wxol_convoy_helper_14_text), shape, this.owner.cancelHandler);
        this.owner.helperPanel.dialog.attach();
        packet.markSent();
    }
}
