/*
 * Refreshes a SupportBankView from a message. A what of 1 shows the session's credit-card banks,
 * and any other value shows the debit-card banks, the same choice setArguments makes from its
 * "type" argument.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.os.Handler;
import android.os.Message;

import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;

final class SupportBankHandler extends Handler {
	SupportBankHandler(SupportBankView supportBankView) {
		this.view = supportBankView;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			this.view.showBanks(SessionManager.getInstance().getCreditCards());
		} else {
			this.view.showBanks(SessionManager.getInstance().getDebitCards());
		}
	}

	private SupportBankView view;
}
