/*
 * Handles the server reply to the bank card lookup started from AddBankCardView, writing straight
 * into that page's fields. On success it keeps the returned card info on the page, passes it with
 * the entered mobile number to AddBankCardStep2View and brings that view to the front. On failure
 * it shows the verification code input and image again and refreshes the image before the base
 * error handling runs.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class AddBankCardCallback extends ResponseHandler {
	private AddBankCardView page;

	public AddBankCardCallback(AddBankCardView page, Context context, View view) {
		super(context, view);
		this.page = page;
	}

	@Override
	public void showResponse(BaseResponse response) {
		// The cast assumes the request behind this handler always answers with a PanInfoResponse;
		// any other response type throws ClassCastException here.
		this.page.panInfo = (PanInfoResponse) response;
		Bundle bankInfo = new Bundle();
		bankInfo.putSerializable("bankInfo", this.page.panInfo);
		// Spaces are stripped so the next step gets bare digits, e.g. "138 0000 0000" is passed as
		// "13800000000".
		bankInfo.putSerializable("mobileNum", CommonUtils.removeSpaces(this.page.mobileInput.getText().toString()));
		AddBankCardStep2View addBankCardStep2View = (AddBankCardStep2View) PageRegistry.getView(page.context, page.flipper, "AddBankCardStep2View");
		addBankCardStep2View.setArguments(bankInfo);
		AddBankCardStep2View.setActionButton(addBankCardStep2View, "\u8FD4\u56DE\u652F\u4ED8", true);
		this.page.bringToFront(addBankCardStep2View.getContentView());
		// The code widgets stay hidden after a successful lookup and are shown again only by
		// showError below.
		this.page.validCodeInput.setVisibility(View.GONE);
		this.page.validCodeImage.setVisibility(View.GONE);
	}

	@Override
	public void showError(BaseResponse response) {
		this.page.validCodeInput.setVisibility(View.VISIBLE);
		this.page.validCodeImage.setVisibility(View.VISIBLE);
		// The image is refreshed before the base error display, so the user retries against a new
		// image rather than the one just rejected.
		this.page.validCodeImage.refresh();
		super.showError(response);
	}
}
