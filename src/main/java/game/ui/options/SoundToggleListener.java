/*
 * Handler that flips the global GameScreen.enabled flag and passes the new value to
 * GameScreen.setPaused. It then relabels the options screen's sound button, with one string while
 * enabled and another while disabled.
 */
package game.ui.options;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;
import app.actor.GameScreen;

final class SoundToggleListener
implements PacketHandler {
    final OptionsScreen owner;

    SoundToggleListener(OptionsScreen screen) {
        owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        GameScreen.enabled = !GameScreen.enabled;
        GameScreen.getInstance();
        GameScreen.setPaused(GameScreen.enabled);
        owner.soundButton.setText((GameScreen.enabled) ? GameEngine.getInstance().getResourceString(R.string.wxol_set_3_text)
            : GameEngine.getInstance().getResourceString(R.string.wxol_set_4_text));
    }
}
