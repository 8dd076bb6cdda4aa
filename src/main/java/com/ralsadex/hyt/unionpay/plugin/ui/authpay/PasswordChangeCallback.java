/*
 * Receives the result of the password update request sent by PasswordChangePage. Both outcomes
 * reset the page's SMS countdown and drop its sender, so the page's confirm handler refuses to
 * submit until a new code is requested. Success shows a one-button dialog whose
 * PasswordChangeDialogListener finishes the flow. Failure clears the page's inputs before the base
 * error display.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;

final class PasswordChangeCallback extends ResponseHandler {
	PasswordChangePage page;

	public PasswordChangeCallback(PasswordChangePage page, Context context, View view) {
		super(context, view);
		this.page = page;
	}

	@Override
	public void showResponse(BaseResponse response) {
		if (page.smsCodeSender != null) {
			page.smsCodeSender.resetCountdown();
			// Setting the page's field to null is what makes the confirm handler stop with a
			// message asking for a new code.
			page.smsCodeSender = null;
		}
		final ConfirmDialog dialog = Dialogs.createDialog(page.context, 1, "\u786e\u5B9A", "",
				"\u4FEE\u6539\u5BC6\u7801\u6210\u529F\uFF01", null);
		dialog.setConfirmListener(new PasswordChangeDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	public void showError(BaseResponse response) {
		page.onPageSwitch();
		if (page.smsCodeSender != null) {
			page.smsCodeSender.resetCountdown();
			page.smsCodeSender = null;
		}
		super.showError(response);
	}
}
