/*
 * Confirm action for the card management view: it dismisses the dialog, then calls the owner's
 * unbindCard, so the dialog is gone before the unbind starts.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

/**
 * 确认解除当前银行卡的关联.
 */
final class UnbindConfirmListener implements ConfirmListener {
	private final BankCardMngView owner;
	private final ConfirmDialog dialog;

	UnbindConfirmListener(BankCardMngView owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		owner.unbindCard();
	}
}
