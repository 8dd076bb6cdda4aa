/*
 * Handles the reply to BankCardMngView's delete-card request. If the owner's ignoreResponse flag
 * is set, the flag is cleared and the reply is dropped. Otherwise a fresh card-list request is
 * sent, and its CardListCallback redraws the owner. hideProgress also closes the owner's loading
 * dialog before the base handling runs.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

final class BankCardMngCallback extends ResponseHandler {
	private BankCardMngView owner;

	public BankCardMngCallback(BankCardMngView owner, Context context,
			View contentView) {
		super(context, contentView);
		this.owner = owner;
	}

	@Override
	public final void showResponse(BaseResponse response) {
		if (owner.ignoreResponse) {
			owner.ignoreResponse = false;
		} else
			new PluginRequester(owner.context, new CardListCallback(
					owner, owner.context, owner.contentView))
					.getBankCardList(false);
	}

	@Override
	public final void hideProgress() {
		if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
		super.hideProgress();
	}

}
