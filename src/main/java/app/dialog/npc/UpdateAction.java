/*
 * Applies single-field changes to PlayerPanel when one of the five ids bound in its constructor
 * arrives: the packet's detail value selects which widget to rewrite from the current player
 * record, and the other widgets are left as they are.
 */
package app.dialog.npc;

import com.valnorex.cmge.R;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import app.refs.ClassRefZero;
import app.data.CharacterStats;
import app.data.OptionalFieldRecord;
import app.player.PlayerState;
import app.ui.overlay.BlinkingText;
import com.game.app.GameEngine;

final class UpdateAction
        implements PacketHandler {
    final PlayerPanel panel;

    UpdateAction(PlayerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handlePacket(Packet packet) {
        // Packets routed here must be ClassRefZero instances; any other Packet type fails this
        // cast with ClassCastException.
        ClassRefZero update = (ClassRefZero) packet;
        OptionalFieldRecord character = PlayerState.INSTANCE.getPlayer();
        CharacterStats avatar = character.getEntries()[0];
        // The cases repeat the matching lines of PlayerPanel.refresh, so a change to how refresh
        // formats a field must be made here too; unknown detail values fall to default and change
        // nothing.
        switch (update.detail) {
            case 4096:
                ((BlinkingText) panel.gameMoneyButton.getBackground()).setText(PlayerPanel.formatCount(character.getWidth()));
                break;
            case 4097:
                ((BlinkingText) panel.realMoneyButton.getBackground()).setText(PlayerPanel.formatCount(character.getHeight()));
                break;
            case 4098:
                panel.levelBadge.setText((int) avatar.getLevel() + "");
                break;
            case 4099:
                panel.vipLabel.setText("VIP" + (int) character.getPhase());
                break;
            case 4100:
                panel.vigourBar.setProgress(character.getWeight());
                panel.vigourLabel.setText(GameEngine.getInstance().getResourceString(R.string.wxol_vigour_text) + ":" + (int) character.getWeight() + "/" + 200);
                break;
            default:
                break;
        }
    }
}
