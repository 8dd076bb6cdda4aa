/*
 * Background thread that shows a long toast with the wxol_wrong_exception_exit string on the
 * owner's context.
 */
package com.game.app;

import android.os.Looper;
import android.widget.Toast;

import com.valnorex.cmge.R;

final class ErrorExitThread extends Thread {
	ErrorExitThread(ExitHost exitHost) {
		owner = exitHost;
	}

	@Override
	public final void run() {
		// A Toast needs a Looper on its thread, so one is prepared first; loop() then runs it and
		// does not return on its own.
		Looper.prepare();
		Toast.makeText(owner.context, GameEngine.getInstance()
				.getResourceString(R.string.wxol_wrong_exception_exit),
				Toast.LENGTH_LONG).show();
		Looper.loop();
	}

	final ExitHost owner;
}
