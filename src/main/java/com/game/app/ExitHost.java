/*
 * Handles an uncaught exception in four steps. It prints the stack trace and starts
 * ErrorExitThread with this handler, which holds the context. It then sleeps for the toast's time
 * and exits with status -1.
 */
package com.game.app;

import android.content.Context;

/**
 * Set by WxActivity on its UI thread for the exceptions that nothing catches: it shows the
 * wxol_wrong_exception_exit toast through ErrorExitThread, gives the toast its time, and ends
 * the process.
 */
final class ExitHost implements Thread.UncaughtExceptionHandler {
	ExitHost(Context context) {
		this.context = context;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		new ErrorExitThread(this).start();
		try {
			// Toast.LENGTH_LONG shows for 3.5 s.
			Thread.sleep(3500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Reached even after an interrupted sleep, so the process always ends here.
		System.exit(-1);
	}

	final Context context;
}
