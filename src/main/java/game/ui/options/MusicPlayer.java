/*
 * Singleton background-music controller around Android's MediaPlayer. The playing flag holds the
 * requested state. setPlaying and setResource either build a fresh player through play() or stop
 * and release the old one. pause and resume act on the current player only while playing is set,
 * and the completion listener clears playing when a non-looping clip ends.
 */
package game.ui.options;

import android.media.MediaPlayer;

import com.game.app.GameEngine;
import com.valnorex.cmge.R;

import java.io.IOException;

public final class MusicPlayer {
    public static final MusicPlayer INSTANCE = new MusicPlayer();
    MediaPlayer player;
    /**
     * Requested on or off state; it can be true while player is null when creating the player
     * failed.
     */
    boolean playing;

    private final MediaPlayer.OnCompletionListener completionListener; 
    private boolean looping;
    private int resId;

    private MusicPlayer() {
        completionListener = new MusicCompletionListener(this);
        looping = true;
        resId = R.drawable.scene;
    }

    /**
     * Creates a player for resId and starts it. A null from MediaPlayer.create returns early and
     * leaves player null. IllegalStateException and IOException are printed and swallowed, so
     * callers never see those two.
     */
    private void play() {
        try {
            player = MediaPlayer.create(GameEngine.getInstance().getContext(), resId);
            if (player == null) {
                return;
            }
            // MediaPlayer.create hands back an already prepared player, and prepare() is only
            // legal from the stopped state, so the stop call has to come first.
            player.stop();
            player.setOnCompletionListener(completionListener);
            player.setLooping(looping);
            player.prepare();
            player.start();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public final void setResource(int id) {
        // Acts only when the id changes or looping is off, so setResource(resId) with looping on
        // is ignored. Looping is forced on. The clip is swapped at once only while playing;
        // otherwise the new id is used on the next setPlaying(true).
        if (id != resId || !looping) {
            resId = id;
            looping = true;
            if (playing) {
                if (player != null) {
                    player.stop();
                    player.release();
                }
                player = null;
                play();
            }
        }
    }

    public final void setPlaying(boolean flag) {
        // Repeated calls with the same value are ignored, so calling setPlaying(true) twice
        // creates only one player.
        if (playing != flag) {
            playing = flag;
            if (playing) {
                play();
            } else {
                if (player != null) {
                    player.stop();
                    player.release();
                }
                player = null;
            }
        }
    }

    public final boolean isPlaying() {
        return playing;
    }

    /**
     * The player is null when the clip could not be opened.
     */
    public final void pause() {
        if (playing && player != null) {
            player.pause();
        }
    }

    public final void resume() {
        if (playing && player != null) {
            player.start();
        }
    }
}
