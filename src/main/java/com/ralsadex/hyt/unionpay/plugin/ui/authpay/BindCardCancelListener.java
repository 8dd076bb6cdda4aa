/*
 * Confirm action that leaves the pay page in place and sets the owner's action button to the
 * user-management label with the flag true, through FastPayStep2View's static helper.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

/**
 * 暂不绑定银行卡: 留在支付页, 用户管理按钮仍可去绑卡.
 */
final class BindCardCancelListener implements ConfirmListener {
	private final FastPayStep2View owner;

	BindCardCancelListener(FastPayStep2View owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		FastPayStep2View.setActionButton(owner, "用户管理", true);
	}
}
