/*
 * Confirm action for ExpiryPickerDialog. It reads the picked year and month, stores them on
 * AuthpayStep2View, and shows only a mask in the field. The real value therefore lives in the
 * owner's fields, not in the EditText.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.widget.EditText;

/**
 * 鉴权支付页选定信用卡有效期: 保存选中值和 MMYY 形式的有效期, 输入框只显示掩码.
 */
final class ExpiryPickCallback implements ConfirmListener {
	private final AuthpayStep2View owner;
	private final ExpiryPickerDialog dialog;
	private final EditText editText;

	ExpiryPickCallback(AuthpayStep2View owner, ExpiryPickerDialog dialog, EditText editText) {
		this.owner = owner;
		this.dialog = dialog;
		this.editText = editText;
	}

	@Override
	public void onConfirm() {
		String[] dates = dialog.getSelectedValues();
		// getSelectedValues is null until the picker's OK is pressed; in that case nothing
		// changes.
		if (dates != null) {
			owner.expiryOptions = dates;
			// Month plus the last two digits of the year: {"2027", "05"} gives "05" + "27" =
			// "0527".
			owner.expiryDate = dates[1] + dates[0].substring(2);
			// The field gets a fixed mask, so reading the EditText never yields the date.
			editText.setText("**年**月");
		}
	}
}
