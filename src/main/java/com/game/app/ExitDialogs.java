/*
 * Holds the exit confirmation dialog. It is created once and the same view is re-attached on later
 * calls, and confirming it runs LoginCheckHandler.
 */
package com.game.app;

import app.ui2.Dialogs;
import app.ui2.RegisteredView;
import com.valnorex.cmge.R;

public final class ExitDialogs {
	/**
	 * Read by LoginCheckHandler: when false, it exits directly instead of showing promptDialog.
	 */
	public static boolean enabled = true;

	public static final void showExitDialog() {
		if (exitDialog == null) {
			LoginCheckHandler loginCheckHandler = new LoginCheckHandler();
			exitDialog = Dialogs.showConfirm(GameEngine.getInstance()
					.getResourceString(R.string.wxol_ask_exit),
					loginCheckHandler, null);
		} else {
			exitDialog.attach();
		}
	}

	/**
	 * Created once by LoginCheckHandler and re-attached on later calls.
	 */
	static RegisteredView promptDialog = null;
	private static RegisteredView exitDialog = null;
}
