/*
 * Button action that only dismisses the dialog it holds; the card item passed to the constructor
 * is not kept.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

/**
 * 关闭对话框, 不做其他操作.
 */
final class CancelUnbindListener implements ConfirmListener {
	private final ConfirmDialog dialog;

	CancelUnbindListener(BankCardItem owner, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
	}
}
