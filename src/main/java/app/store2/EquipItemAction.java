/*
 * Equips one item on the role selected in the preview screen. After closing the tooltip, it makes
 * sure the preview is attached. It then requires item level 2, a role level at least the item's
 * weight, and a shared bit between grade and role mode. Only when all three hold does it send
 * message 8209 and clear the envelope.
 */
package app.store2;

import android.util.Log;

import app.data.CharacterStats;
import app.model.Envelope;
import app.model.Item;
import app.model.Settings;
import app.model.StatRecord;
import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.net.transport.NetMessage;
import app.role.forge.RoleScreen2;
import app.ui.tooltip.TooltipManager;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

public final class EquipItemAction implements PacketHandler {

    /**
     * True when assertions are disabled for ComposeBase. Only then does the constructor skip its
     * null check.
     */
    private static final boolean assertionsOff;

    public EquipItemAction(Envelope item) {
        // With assertions enabled, a null item logs an error and throws. The error's value is the
        // int that Log.e returns.
        if (!assertionsOff && item == null)
            throw new AssertionError(Log.e(getClass().getName(),
                    "execute # error!"));
        this.item = item;
        count = 1;
    }

    private Envelope item;

    private byte count = 1;

    @Override
    public final void handlePacket(Packet out) {
        TooltipManager.getInstance().detach3();
        Item currentItem = item.getItem();
        if (currentItem == null)
            Log.e(getClass().getName(), GameEngine.getInstance()
                    .getResourceString(R.string.wxol_null_equipment));
        else {
            // The preview is attached before the role is read from it, and it stays attached even
            // if a check below fails.
            if (!RoleScreen2.previewInstance.isAttached())
                RoleScreen2.previewInstance.attach();
            CharacterStats player = RoleScreen2.previewInstance
                    .getSelectedRole();
            if (currentItem.getLevel() != 2) {
                Log.e(getClass().getName(), GameEngine.getInstance()
                        .getResourceString(R.string.wxol_not_be_equipment));
            } else {
                StatRecord stat = currentItem.getTiming();
                // Example: a weight of 30 against a role level of 25 is refused, while a weight of
                // 25 passes on to the grade test.
                if (stat.getWeight() > player.getLevel())
                    GameEngine.showToast(GameEngine.getInstance()
                            .getResourceString(R.string.wxol_lv_notenough));
                else if ((stat.getGrade() & player.getMode()) == 0)
                    GameEngine
                            .showToast(GameEngine.getInstance()
                                    .getResourceString(
                                            R.string.wxol_not_match_for_profession));
                else {
                    // Reached only when grade AND mode is nonzero. For example, grade 5 (0b101)
                    // with mode 4 passes, while mode 2 would give 0 and be refused.
                    Settings settings = new Settings();
                    settings.setWidth(player.getType());
                    settings.setOpacity(count);
                    settings.setShade(item.getSlotIndex());
                    settings.markPresent(31);
                    NetMessage message = NetMessage.createOutgoing((short) 8209);
                    message.writeBody(settings);
                    GameEngine.getInstance().getScene().send(message);
                    item.setItem((Item) null);
                    out.markSent();
                }
            }
        }
    }

    static {
        assertionsOff = !ComposeBase.class.desiredAssertionStatus();
    }
}
