package com.game.app;

import android.os.Looper;

import java.util.TimerTask;

/** One-shot {@code TimerTask} that initializes a {@code Looper} on a background thread.
 * Scheduled by {@code GameEngine.showToast} to prepare the toast message queue
 * outside the main thread. Once the looper is prepared and stored in
 * {@code toastLooper}, the {@code ToastHandler} can deliver {@code Toast}
 * messages via the running loop. */
final class ToastLooperTask extends TimerTask {

	/** Prepares the {@code ToastHandler} looper on a background thread. */
	@Override
	public final void run() {
		// Use toastLooper to dispatch messages on background thread Handler
		Looper.prepare();

		// This runs on the Timer thread, which then becomes the toast looper thread and never
		// returns from loop().
		GameEngine.toastLooper = Looper.myLooper();
		// The handler is stored only after its looper exists, so showToast can send messages as
		// soon as it sees both fields.
		GameEngine.toastHandler = new ToastHandler(this, GameEngine.toastLooper);

		// Blocks this thread for good, keeping the Timer thread alive to process toast messages.
		Looper.loop();
	}
}
