/*
 * Reloads the verification code picture when a touch on it is released, but skips the reload while
 * the visible progress bar shows a load is under way.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件，当触摸验证码时，重新刷新验证码
 * 
 */
final class TouchRefreshListener implements View.OnTouchListener {

	private ValidCodePic pic;

	TouchRefreshListener(ValidCodePic currentPic) {
		this.pic = currentPic;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (pic.progressBar.getVisibility() != View.VISIBLE) {
				pic.getThis().refresh();
				pic.getThis().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			}
		}
		// Returning true for every event, the down event included, keeps the up event coming to
		// this listener.
		return true;
	}

}
