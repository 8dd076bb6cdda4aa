/*
 * Handles the card-list reply that BankCardMngCallback requests. When the owner's ignoreResponse
 * is clear, it stores the cards in CardManager, redraws the owner through setArguments and closes
 * the loading dialog. Each of the three handlers closes a showing loading dialog. When the flag is
 * set, the first handler to see it clears it and skips its normal work, so any later handler runs
 * normally.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.BankInfosResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

final class CardListCallback extends ResponseHandler {
	private BankCardMngView owner;
	
	public CardListCallback(BankCardMngView owner, Context context, View contentView) {
		super(context, contentView);
		this.owner = owner;
	}

	@Override
	public final void showResponse(BaseResponse baseResponse) {
		if (owner.ignoreResponse) {
			owner.ignoreResponse = false;
		} else {
			List<PanBankInfo> bankInfoList = ((BankInfosResponse) baseResponse)
					.getBankInfos();
			// A null list is stored as empty, so setArguments takes its no-card branch.
			if (bankInfoList == null)
				bankInfoList = new ArrayList<PanBankInfo>();
			CardManager.getInstance().setCardList(bankInfoList);
			owner.setArguments(null);
			if ((owner.loadingDialog != null) && (owner.loadingDialog.isShowing())) {
				owner.loadingDialog.dismiss(); 
			}
		}
	}
	
	@Override
	public final void hideProgress() {
		if ((owner.loadingDialog != null) && (owner.loadingDialog.isShowing())) {
			owner.loadingDialog.dismiss(); 
		}
		
		// The dialog is already closed here; only the base progress handling is skipped.
		if (owner.ignoreResponse) {
			owner.ignoreResponse = false;
		} else {
			super.hideProgress();
		}
	}
	
	@Override
	public final void showError(BaseResponse response)
	{
		if ((owner.loadingDialog != null) && (owner.loadingDialog.isShowing())) {
			owner.loadingDialog.dismiss(); 
		}
		
		// When the flag is set, the base error display is skipped for this reply.
		if (owner.ignoreResponse) {
			owner.ignoreResponse = false;
		} else {
			super.showError(response);
		}
	}
}
