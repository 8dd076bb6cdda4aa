/*
 * Handler that flips MusicPlayer's playing state and relabels the options screen's music button
 * from the new state, with one string while playing and another while stopped.
 */
package game.ui.options;

import app.net.listener.PacketHandler;
import app.net.packet.Packet;
import com.game.app.GameEngine;
import com.valnorex.cmge.R;

final class MusicToggleListener
implements PacketHandler {
    final OptionsScreen owner;

    MusicToggleListener(OptionsScreen screen) {
        owner = screen;
    }

    @Override
    public final void handlePacket(Packet packet) {
        MusicPlayer musicPlayer = MusicPlayer.INSTANCE;
        musicPlayer.setPlaying(!musicPlayer.isPlaying());
        owner.musicButton.setText(musicPlayer.isPlaying() ? GameEngine.getInstance().getResourceString(R.string.wxol_set_1_text)
            : GameEngine.getInstance().getResourceString(R.string.wxol_set_2_text));
    }
}
