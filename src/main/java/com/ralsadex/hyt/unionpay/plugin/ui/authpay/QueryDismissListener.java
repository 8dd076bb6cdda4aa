/*
 * Marks the requester's view as dismissed when the payment progress dialog closes;
 * AuthpayStep2View attaches it after commonPay starts.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.DialogInterface;

import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;

/**
 * 隐藏查询界面的监听器
 * 
 */
final class QueryDismissListener implements DialogInterface.OnDismissListener {
	
	private final PluginRequester requester;

	QueryDismissListener(AuthpayStep2View authpaystep2view, PluginRequester requester) {
		this.requester = requester;
	}

	@Override
	public void onDismiss(DialogInterface dialogintf) {
		requester.getView().dismissed = true;
	}
}
