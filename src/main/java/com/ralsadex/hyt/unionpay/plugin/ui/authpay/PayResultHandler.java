/*
 * Routes the outcome of the fast-pay step 2 request to the result pages of the FastPayStep2View it
 * holds. Both paths first stop any running SMS countdown. They then pass the response under
 * "CommonPayRsp" to the page from PageRegistry and bring that page's content view to the front.
 * The picture-code input and image are made visible on failure and gone on success.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class PayResultHandler extends ResponseHandler {
	public PayResultHandler(FastPayStep2View controller, Context context,
			View contentView) {
		super(context, contentView);
		this.controller = controller;
	}

	@Override
	public final void showError(BaseResponse response) {
		// The callback is reset and then cleared, so a later result for the same controller finds
		// it null and skips the reset.
		if (controller.smsCallback != null) {
			controller.smsCallback.resetCountdown();
			controller.smsCallback = null;
		}
		Bundle params = new Bundle();
		params.putSerializable("CommonPayRsp", response);
		PayFailedView failView = (PayFailedView) PageRegistry.getView(
				controller.context, controller.flipper,
				"PayFailView");
		failView.setArguments(params);
		PayFailedView.setActionButton(null, null, false);
		// setArguments runs before the page is brought to the front, so the reason text is filled
		// before it is shown.
		controller.bringToFront(failView.getContentView());
		controller.picCodeInput.setVisibility(View.VISIBLE);
		controller.validCodePic.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showResponse(BaseResponse response) {
		if (controller.smsCallback != null) {
			controller.smsCallback.resetCountdown();
			controller.smsCallback = null;
		}
		Bundle params = new Bundle();
		params.putSerializable("CommonPayRsp", response);
		PaySuccessView succView = (PaySuccessView) PageRegistry.getView(
				controller.context, controller.flipper,
				"PaySuccessView");
		succView.setArguments(params);
		PaySuccessView.setActionButton(null, null, false);
		controller.bringToFront(succView.getContentView());
		controller.picCodeInput.setVisibility(View.GONE);
		controller.validCodePic.setVisibility(View.GONE);
	}

	private FastPayStep2View controller;
}
