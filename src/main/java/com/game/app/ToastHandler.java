package com.game.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnorex.cmge.R;

/**
 * Builds and shows the custom toast for each String message sent by GameEngine.showToast, on the
 * looper thread.
 */
final class ToastHandler extends Handler {

	/** Task that created this handler. */
	final ToastLooperTask owner;

	ToastHandler(ToastLooperTask task, Looper looper) {
		super(looper);
		owner = task;
	}

	/** Creates and displays the toast notification on the toast looper thread.
	 * Constructs a custom-styled toast using the app's resource skin and
	 * shows it centered on screen. */
	@Override
	public final void handleMessage(Message msg) {

		// Messages without a payload are ignored.
		if (msg == null || msg.obj == null)
			return;

		super.handleMessage(msg);

		// Inflate the toast view with the current activity's layout inflater
		Activity context = GameEngine.getInstance().activity;
		// Requires the engine activity to be set; before setupDisplay it is null and this throws.
		LayoutInflater inflater = context.getLayoutInflater();
		View toastView = inflater.inflate(R.layout.custom_toast, null);

		// Apply the skin background to the toast view
		Drawable skin = GameEngine.getInstance().getContext().getResources()
				.getDrawable(R.drawable.npcdialog_skin);
		toastView.setBackgroundDrawable(skin);

		// Injecting the message to toast view
		TextView textView = (TextView) toastView
				.findViewById(R.id.tvTextToast);
		String text = (String) msg.obj;
		textView.setText(text);

		// Create or reuse the singleton toast instance
		if (GameEngine.toast != null) {
			// A shared toast still on screen is cancelled before it shows the new text, so
			// messages replace each other and do not queue.
			GameEngine.toast.cancel();
		} else {
			GameEngine.toast = new Toast(GameEngine.getInstance().getContext());
			GameEngine.toast.setGravity(Gravity.CENTER, 0, 0);
			GameEngine.toast.setDuration(Toast.LENGTH_SHORT);
		}

		// Show the constructed toast with the custom-styled view
		GameEngine.toast.setView(toastView);
		// Shown from the toast looper thread, not the UI thread; Toast needs that thread to have a
		// Looper, which ToastLooperTask provides.
		GameEngine.toast.show();
	}
}
