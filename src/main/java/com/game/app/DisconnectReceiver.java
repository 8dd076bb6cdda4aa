/*
 * Broadcast receiver that clears the pause flag 1 set by ConnectReceiver for any intent it
 * receives, without reading the intent.
 */
package com.game.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DisconnectReceiver extends BroadcastReceiver {
	DisconnectReceiver(WxActivity wxActivity) {
		activity = wxActivity;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		// If no other pause flag remains set, GestureInput handles touches again.
		GameEngine.getInstance().removePauseFlag((byte)1);
	}

	final WxActivity activity;
}
