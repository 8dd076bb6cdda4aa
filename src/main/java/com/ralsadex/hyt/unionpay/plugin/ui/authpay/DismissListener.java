/*
 * Sets BankCardMngView.ignoreResponse to true on any dismissal of the dialog it is attached to,
 * whether the user cancels it or code closes it; nothing here resets it.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.DialogInterface;

/**
 * 解除关联的加载框被关闭时, 忽略随后到达的结果.
 */
final class DismissListener implements DialogInterface.OnDismissListener {
	private final BankCardMngView owner;

	DismissListener(BankCardMngView owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.ignoreResponse = true;
	}
}
