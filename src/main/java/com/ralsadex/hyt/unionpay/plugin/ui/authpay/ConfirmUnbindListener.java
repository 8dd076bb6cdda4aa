/*
 * Confirm action for a card item: it dismisses the dialog, then calls the item's unbindCard, so
 * the dialog is gone before the unbind starts.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

/**
 * 确认解除该银行卡的关联.
 */
final class ConfirmUnbindListener implements ConfirmListener {
	private final BankCardItem owner;
	private final ConfirmDialog dialog;

	ConfirmUnbindListener(BankCardItem owner, ConfirmDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		owner.unbindCard();
	}
}
