/*
 * Runs setPic on the handler's thread: message 0 carries the downloaded drawable, and message 1
 * means the download failed and shows the error picture.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.os.Handler;
import android.os.Message;

final class ValidateCodeHandler extends Handler {

	private ValidCodePic owner;

	ValidateCodeHandler(final ValidCodePic pic) {
		owner = pic;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.setPic(msg.obj);
			break;
		case 1:
			owner.setPic(null);
			break;
		}
		super.handleMessage(msg);
	}

}
