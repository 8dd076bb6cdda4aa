package com.game.app;

import android.view.KeyEvent;
import android.view.View;

/**
 * Shared back-key listener. It consumes the key only while the engine loop is running, so the
 * default back behaviour applies before the loop starts.
 */
public final class BackKeyListener implements View.OnKeyListener {

    /** Singleton instance, lazily created on first access. */
    private static BackKeyListener instance = null;

    /** Private constructor to enforce singleton pattern. */
    private BackKeyListener() {
    }

    /**
     * Returns the singleton instance, creating it on first call.
     *
     * @return the shared BackKeyListener instance
     */
    public static BackKeyListener getInstance() {
        // Lazy and unsynchronized; this is expected to run on the UI thread only.
        if (BackKeyListener.instance == null) {
            BackKeyListener.instance = new BackKeyListener();
        }
        return BackKeyListener.instance;
    }

    /**
     * Consumes a back-key press and shows the exit dialog
     * when the game is currently running.
     *
     * @param v       the view that received the key event
     * @param keyCode the key code of the pressed key
     * @param event   the key event details
     * @return {@code true} when the back-key exit dialog was shown,
     *         {@code false} otherwise
     */
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both key down and key up reach this method, so the dialog is requested for each event.
        boolean handled = false;
        // Intercept the back key and show the exit dialog
        if (keyCode == KeyEvent.KEYCODE_BACK
                && GameEngine.getInstance().isRunning()) {
            // Display the exit dialog only while the game is running
            ExitDialogs.showExitDialog();
            // Returning true stops the system from finishing the activity on back.
            handled = true;
        }
        return handled;
    }
}
