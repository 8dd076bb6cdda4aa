/*
 * Handles one fate cell being dropped onto another. If the drop comes from a different container
 * and fusion is enabled, it does one of three things: it shows a warning, sends a fusion request
 * at once, or asks the player to confirm with a message saying which fate absorbs which.
 * startFusion puts the selected character's type, both envelopes' slot indices and both cells'
 * slots into a Settings record and sends it as an outgoing message. It also clears the shared
 * enabled flag, so later drops are ignored until setEnabled(true) runs again, which FateView does
 * when it is attached.
 */
package app.fate;

import app.model.Envelope;
import app.model.Item;
import app.model.Settings;
import app.model.TimerRecord;
import app.net.listener.BasePacketHandler;
import app.net.packet.Packet;
import app.net.packet.reply.ReplyPacket;
import app.net.transport.NetMessage;
import app.ui.widget.Container;
import app.ui2.Dialogs;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

/**
 * Handles another fate cell being dropped onto this cell.
 */
public class ExchangeFateHandler extends BasePacketHandler {

	/**
	 * Shared by every handler instance. It is false from the moment a fusion request is sent until
	 * setEnabled(true) is called.
	 */
	private static boolean enabled;

	static {
		enabled = true;
	}

	ExchangeFateHandler(Container element) {
		super(element);
	}
	
    public static void setEnabled(boolean enabled) {
        ExchangeFateHandler.enabled = enabled;
    }

    static void startFusion(FateCell first, FateCell second) {
		// Cleared before anything is sent, so every later drop is ignored while this request is
		// outstanding.
		enabled = false;
		Envelope firstFate = first.fate;
		Envelope secondFate = second.fate;
		Settings settings = new Settings();
		// The type comes from the character on FateView's selected tab, not from either cell.
		settings.setWidth(FateView.instance.getSelectedFate().getType());
		// Each setter is paired with markPresent on its own bit value. The values used here are 4,
		// 2, 1, 8 and 16, each used once.
		settings.markPresent(4);
		settings.setShade(firstFate.getSlotIndex());
		settings.markPresent(2);
		settings.setOpacity(first.slot);
		settings.markPresent(1);
		settings.setStyle(secondFate.getSlotIndex());
		settings.markPresent(8);
		settings.setTint(second.slot);
		settings.markPresent(16);
		NetMessage message = NetMessage.createOutgoing((short) 8292);
		message.writeBody(settings);
		GameEngine.getInstance().getScene().send(message);
	}

	@Override
	public final void handlePacket(Packet packet) {
		// Checked only when assertions are on. Otherwise a wrong packet type fails at the cast
		// below with ClassCastException.
		assert packet instanceof ReplyPacket;
		if (enabled) {
			Container target = ((ReplyPacket) packet).target;
			// Dropping a cell back onto its own container does nothing.
			if (target != this.context) {
				// The first cell comes from the packet's target container; the second comes from
				// the container this handler is bound to.
				FateCell firstFate = (FateCell) target.getBackground();
				FateCell secondFate = (FateCell) this.context.getBackground();
				Envelope firstEnvelope = firstFate.fate;
				Envelope secondEnvelope = secondFate.fate;
				// A receiving envelope with tag 1 only shows a toast and returns without marking
				// the packet sent.
				if (secondEnvelope.getTag() == 1) {
					GameEngine.showToast(GameEngine.getInstance().getResourceString(R.string.wxol_deploy_21_text));
				} else {
					String str;
					// If the receiving cell holds no item, fusion is sent at once with no
					// confirmation.
					if (secondEnvelope.getItem() == null) {
						ExchangeFateHandler.startFusion(firstFate, secondFate);
					} else {
						Item item1 = firstEnvelope.getItem();
						Item item2 = secondEnvelope.getItem();
						// The absorbing item is the one with the higher kind, or the higher layout
						// level when kinds are equal; ties go to item1. For kinds 3 and 3 with
						// levels 5 and 5, item1 is named first. The number in the message is
						// DURATIONS_SECONDS at the other item's kind plus that item's layout
						// duration.
						if (item1.getKind() > item2.getKind()
								|| (item1.getKind() == item2.getKind() && item1.getLayout().getLevel() >= item2.getLayout().getLevel())) {
							str = item1.getLabel() + GameEngine.getInstance().getResourceString(R.string.wxol_fate_1_text) + item2.getLabel() + GameEngine.getInstance().getResourceString(R.string.wxol_get)
									+ (TimerRecord.DURATIONS_SECONDS[item2.getKind()] + item2.getLayout().getDuration()) + GameEngine.getInstance().getResourceString(R.string.wxol_fate_2_text);
						} else {
							str = item2.getLabel() + GameEngine.getInstance().getResourceString(R.string.wxol_fate_1_text) + item1.getLabel() + GameEngine.getInstance().getResourceString(R.string.wxol_get)
									+ (TimerRecord.DURATIONS_SECONDS[item1.getKind()] + item1.getLayout().getDuration()) + GameEngine.getInstance().getResourceString(R.string.wxol_fate_2_text);
						}
						Dialogs.showConfirm(str, new FateFusionConfirmListener(this, firstFate, secondFate), null);
					}
					// Reached on both the immediate-fusion path and the confirm path, but not on
					// the tag-1 warning path.
					packet.markSent();
				}
			}
		}
	}

}
