/*
 * Handles the bind-card reply for AddBankCardStep2View. On success it records the card in the
 * local list, starts a card list reload and shows step three. On error it clears the form before
 * the base error handling runs.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class AddCardCallback extends ResponseHandler {
	private AddBankCardStep2View v;

	public AddCardCallback(AddBankCardStep2View page,
			Context cntx, View view) {
		super(cntx, view);
		this.v = page;
	}

	@Override
	public final void showResponse(BaseResponse response) {
		// The SMS countdown is reset and the handler dropped, so another bind needs a fresh code.
		if (this.v.smsSender != null) {
			this.v.smsSender.resetCountdown();
			this.v.smsSender = null;
		}
		PanBankInfo panBankInfo = new PanBankInfo();
		panBankInfo.setMobileNumber(this.v.mobileNum);
		panBankInfo.setIsDefault(this.v.isDefault);
		panBankInfo.setPan(this.v.pan);
		panBankInfo.setPanBank(this.v.bankInfo.getPanBank());
		panBankInfo.setPanType(this.v.panType.equals("00") ? "01" : "00");
		// The first card in an empty local list is made default, whatever isDefault said.
		if (CardManager.getInstance().getCardList().isEmpty()) {
			panBankInfo.setIsDefault("1");
		}
		CardManager.getInstance().getCardList().add(panBankInfo);
		// Resetting retryCount gives the reload up to five attempts.
		this.v.retryCount = 0;
		this.v.reloadCardList();
		Bundle pay3data = new Bundle();
		// The step-two summary text becomes step three's cardInfo.
		pay3data.putString("cardInfo", this.v.cardTypeTv.getText().toString());
		AddBankCardStep3View sp3PObject = (AddBankCardStep3View) PageRegistry
				.getView(this.v.context, this.v.flipper, "AddBankCardStep3View");
		sp3PObject.setArguments(pay3data);
		AddBankCardStep3View.setActionButton(sp3PObject,
				"返回支付", true);
		this.v.bringToFront(sp3PObject.getContentView());
	}

	/**
	 * Overrides the base hook with no action.
	 */
	@Override
	public final void hideProgress() {

	}

	@Override
	public final void showError(BaseResponse response) {
		if (this.v.smsSender != null) {
			this.v.smsSender.resetCountdown();
			this.v.smsSender = null;
		}
		this.v.onPageSwitch();
		super.showError(response);
	}
}
