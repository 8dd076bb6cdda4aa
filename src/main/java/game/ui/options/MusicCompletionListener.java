/*
 * Completion callback for MusicPlayer's MediaPlayer: when a non-looping clip ends it clears the
 * playing flag, while a looping player keeps it set.
 */
package game.ui.options;

import android.media.MediaPlayer;

final class MusicCompletionListener
implements MediaPlayer.OnCompletionListener {
    final MusicPlayer owner;

    MusicCompletionListener(MusicPlayer musicPlayer) {
        owner = musicPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        if (!owner.player.isLooping()) {
            owner.playing = false;
        }
    }
}
