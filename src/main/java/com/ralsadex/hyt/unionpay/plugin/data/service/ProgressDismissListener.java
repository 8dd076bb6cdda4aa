/*
 * When a dialog installed by PluginRequester.dispatch is dismissed, interrupts the thread of the
 * launcher's active request.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.content.DialogInterface;

/**
 * 
 * 对话框关闭时中断正在执行的请求线程
 * 
 */
final class ProgressDismissListener implements DialogInterface.OnDismissListener {
	private PluginRequester requester;
	ProgressDismissListener(PluginRequester requester) {
		this.requester = requester;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// The launcher is non-null here because dispatch creates it before installing this
		// listener.
		requester.launcher.getActiveRequest().getThread().interrupt();
	}
}
