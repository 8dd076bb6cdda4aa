/*
 * Moves AuthpayStep2View to the PaySuccessView page, passing this reply under "chackUser" along
 * with the earlier payment reply from owner.pendingResult and the card. hideProgress runs the same
 * navigation with a null "chackUser", so the success page is shown on that path too. Both paths
 * hide the picture code fields.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class PaySuccessCallback extends ResponseHandler
{
	
	private AuthpayStep2View owner;
	
	public PaySuccessCallback(AuthpayStep2View owner, final Context host, final View hostView)
	{
		super(host, hostView);
		this.owner = owner;
	}
	
	@Override
	public final void showResponse(BaseResponse response)
	{
		AuthpayStep2View.dismissProgress(owner);
		
		Bundle bundleForSuccessPage = new Bundle();
		// "CommonPayRsp" is the same key PayResultCallback uses when it fills the fail page
		// bundle.
		bundleForSuccessPage.putSerializable("chackUser", response);
		bundleForSuccessPage.putSerializable("CommonPayRsp", owner.pendingResult);
		bundleForSuccessPage.putSerializable("bankInfo", owner.bankInfo);
		
		PageController paySuccessView = PageRegistry.getView(owner.context,
				owner.flipper, "PaySuccessView");
		paySuccessView.setArguments(bundleForSuccessPage);
		PageController.setActionButton(null, null, false);
		owner.bringToFront(paySuccessView.getContentView());
		owner.picCodeEdit.setVisibility(View.GONE);
		owner.picCodePic.setVisibility(View.GONE);
		
	}
	
	@Override
	public final void hideProgress()
	{
		AuthpayStep2View.dismissProgress(owner);
		
		Bundle bundleForSuccessPage = new Bundle();
		// The null here is the only difference from showResponse, so the success page gets no
		// "chackUser" value on this path.
		bundleForSuccessPage.putSerializable("chackUser", null);
		bundleForSuccessPage.putSerializable("CommonPayRsp", owner.pendingResult);
		bundleForSuccessPage.putSerializable("bankInfo", owner.bankInfo);
		PageController paySuccessView = PageRegistry.getView(owner.context,
				owner.flipper, "PaySuccessView");
		paySuccessView.setArguments(bundleForSuccessPage);
		PageController.setActionButton(null, null, false);
		owner.bringToFront(paySuccessView.getContentView());
		owner.picCodeEdit.setVisibility(View.GONE);
		owner.picCodePic.setVisibility(View.GONE);
		
	}
	
}
