/*
 * Handles the reply to the bank card list request that FastPayStep1View sends after a successful
 * login. It stores the response on the owning step 1 controller and hands the card list to
 * CardManager. It then closes the loading dialog and brings FastPayStep2View to the front, where
 * the list is read again. The owner's ignoreCallback flag, loadingDialog and captcha widgets are
 * state shared with the login flow.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.BankInfosResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

import java.util.ArrayList;
import java.util.List;

final class BankCardListCallback extends ResponseHandler {
	private FastPayStep1View owner;
	
	public BankCardListCallback(FastPayStep1View ownerView, Context ctx,
			View container) {
		super(ctx, container);
		this.owner = ownerView;
	}

	@Override
	public void showResponse(BaseResponse data) {
		// When the owner has flagged the pending reply to be ignored, it is dropped and the flag
		// cleared, so exactly one reply is skipped.
		if(owner.ignoreCallback){
			owner.ignoreCallback = false;
			return;
		}
		
		owner.cardListResponse = (BankInfosResponse) data;
		
			// A null list is replaced by an empty one, so CardManager always receives a list and
			// step 2 takes its no-card branch instead of failing on null.
			List<PanBankInfo> banks = owner.cardListResponse.getBankInfos();
			if (banks ==null) {
				banks = new ArrayList<PanBankInfo>();
			}
			
			CardManager.getInstance().setCardList(banks);
			
			if(owner.loadingDialog!=null && owner.loadingDialog.isShowing())
				owner.loadingDialog.dismiss();
			
			Bundle args = new Bundle();
			args.putSerializable("UserInfo", owner.userInfo);
			
			// Step 2 is set up with null arguments, which on an empty card list also makes it show
			// the bind card dialog.
			FastPayStep2View step2View = (FastPayStep2View) PageRegistry.getView(owner.context, owner.flipper, "FastPayStep2View");
			FastPayStep2View.setActionButton(step2View, "\u7528\u6237\u7ba1\u7406", true);
			step2View.setArguments(null);
			owner.bringToFront(step2View.getContentView());
			
			// The captcha field and picture are hidden after a successful login, so the next step
			// 1 login does not ask for a captcha.
			owner.validCodeInput.setVisibility(View.GONE);
			owner.validCodePic.setVisibility(View.GONE);
	}

	@Override
	public void hideProgress() {
		if(owner.loadingDialog!=null && owner.loadingDialog.isShowing())
			owner.loadingDialog.dismiss();
		
		owner.validCodeInput.setVisibility(View.GONE);
		owner.validCodePic.setVisibility(View.GONE);
	}
	
}
