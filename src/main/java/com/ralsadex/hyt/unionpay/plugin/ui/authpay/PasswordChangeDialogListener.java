/*
 * Confirm action of the success dialog opened by PasswordChangeCallback. It dismisses the dialog,
 * stores the encrypted new password in the session's login profile, then returns to
 * UsrMngStep1View and clears the password page. It reads the password through the callback's page,
 * so the page's fields must still hold the entered text when the user confirms.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.os.Bundle;

import com.ralsadex.hyt.unionpay.plugin.crypto.Crypto;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class PasswordChangeDialogListener implements ConfirmListener {
	private final ConfirmDialog dialog;
	private PasswordChangeCallback callback;

	PasswordChangeDialogListener(PasswordChangeCallback callback, ConfirmDialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		// The new password is read here, before onPageSwitch below empties the field. Swapping the
		// two steps would store the encryption of an empty string.
		SessionManager.getInstance().getLoginProfile().setPassword(Crypto.encryptPassword(callback.page.newPassword.getText().toString()));
		UsrMngStep1View usrMngView = (UsrMngStep1View) PageRegistry.getView(callback.page.context, callback.page.flipper,
				"UsrMngStep1View");
		usrMngView.setArguments((Bundle) null);
		UsrMngStep1View.setActionButton(usrMngView, "\u9000\u51FA\u652F\u4ED8", true);
		callback.page.backTo(usrMngView.getContentView());
		callback.page.onPageSwitch();
	}

}
