/*
 * Handles the answer to a pay-result query. On a response it starts a user-existence check for the
 * owner's mobile number, with a PaySuccessCallback bound to the same owner. hideProgress closes
 * the owner's progress dialog through AuthpayStep2View's static helper.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

/**
 * Handles the pay-result query: a paid order goes on to the user check, whose answer opens the
 * success page.
 */
final class ResultQueryCallback extends ResponseHandler
{
	
	private AuthpayStep2View owner;
	
	public ResultQueryCallback(AuthpayStep2View owner, final Context host, final View hostView)
	{
		super(host, hostView);
		this.owner = owner;
	}
	
	@Override
	public final void showResponse(BaseResponse response)
	{
		// The response itself is not inspected; owner.context, owner.contentView and
		// owner.mobileNum are read at the moment it arrives.
		new PluginRequester(owner.context, new PaySuccessCallback(owner, owner.context,
				owner.contentView)).checkUserExist(owner.mobileNum);
	}
	
	@Override
	public final void hideProgress()
	{
		AuthpayStep2View.dismissProgress(owner);
	}
	
}
