/*
 * Handles the bank-info lookup started by AuthpayStep1View's next button. On success it stores the
 * card info on the owner, checks the mobile number unless the pan type is "02", and opens
 * AuthpayStep2View with bankInfo and mobileNum. It then hides the captcha. On error it reveals and
 * refreshes the captcha so the next attempt must include it, then defers to the base handler.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

/**
 * 查询银行卡信息的回调
 * 
 */
final class Step1QueryCallback extends ResponseHandler {

	private AuthpayStep1View owner;
	public Step1QueryCallback(AuthpayStep1View authpayStep1View, Context context, View contentView) {
		super(context, contentView);
		this.owner = authpayStep1View;
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void showResponse(BaseResponse resp) {
		owner.selectedBank = (PanInfoResponse) resp;
		// 非储值卡需校验手机号
		if (!owner.selectedBank.getPanType().equals("02")
				&& !CommonUtils.isMobileNumber(CommonUtils.removeSpaces(owner.mobileEdit
						.getText().toString()))) {
			owner.showMessage("请输入正确的手机号!");
			return;
		}

		// These keys must match the ones AuthpayStep2View.setArguments reads.
		Bundle args = new Bundle();
		args.putSerializable("bankInfo", owner.selectedBank);
		args.putSerializable(
				"mobileNum",
				CommonUtils.removeSpaces(owner.mobileEdit.getText()
						.toString()));
		PageController step2 = PageRegistry.getView(
				owner.context,
				owner.flipper, "AuthpayStep2View");
		step2.setArguments(args);
		owner.bringToFront(step2.getContentView());
		// Hidden only after success; a later error makes the captcha visible again.
		owner.validCodeEdit.setVisibility(View.GONE);
		owner.validCodePic.setVisibility(View.GONE);
	}

	@Override
	public void showError(BaseResponse resp) {
		owner.validCodeEdit.setVisibility(View.VISIBLE);
		owner.validCodePic.setVisibility(View.VISIBLE);
		owner.validCodePic.refresh();
		super.showError(resp);
	}
}
