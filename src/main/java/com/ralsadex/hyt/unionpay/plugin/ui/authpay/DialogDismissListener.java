/*
 * Sets FastPayStep1View.ignoreCallback to true on any dismissal of the dialog it is attached to,
 * whether the user cancels it or code closes it; nothing here sets it back.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.DialogInterface;

/**
 * 登录加载框被关闭时, 忽略随后到达的登录结果.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
	private final FastPayStep1View owner;

	DialogDismissListener(FastPayStep1View owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.ignoreCallback = true;
	}
}
