/*
 * Downloads the code image on a worker thread and passes the result to the owner's handler, so
 * that the view is updated on the handler's thread rather than on this one.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.graphics.drawable.Drawable;
import android.os.Message;

final class ValidateCodeLoader implements Runnable {

	private ValidCodePic pic;
	private final String url;

	ValidateCodeLoader(final ValidCodePic pic, final String url) {
		this.pic = pic;
		this.url = url;
	}

	@Override
	public final void run() {
		Drawable drawable = ValidCodePic.getValidateBitmapFromWeb(url);
		// Code 0 carries the drawable, and code 1 signals failure.
		if (drawable != null) {
			Message msg = pic.mHandler.obtainMessage();
			msg.what = 0;
			msg.obj = drawable;
			pic.mHandler.sendMessage(msg);
		} else {
			Message msg = pic.mHandler.obtainMessage();
			msg.what = 1;
			pic.mHandler.sendMessage(msg);
		}
	}
}
