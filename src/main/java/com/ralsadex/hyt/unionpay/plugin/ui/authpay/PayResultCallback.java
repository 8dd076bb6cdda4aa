/*
 * Receives the payment request's reply for AuthpayStep2View. On success it stores the card and
 * entered credentials in SessionManager and keeps the reply in owner.pendingResult, then starts
 * the result query. On error it brings the PayFailView page forward with the reply. Both paths
 * first reset and clear any SMS countdown.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.crypto.Crypto;
import com.ralsadex.hyt.unionpay.plugin.data.ChannelInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class PayResultCallback extends ResponseHandler
{
	
	private AuthpayStep2View owner;
	
	public PayResultCallback(AuthpayStep2View owner, final Context host, final View hostView)
	{
		super(host, hostView);
		this.owner = owner;
	}
	
	@Override
	public final void showResponse(BaseResponse response)
	{
		// The countdown is stopped and cleared only if one exists.
		if (owner.smsCounter != null)
		{
			owner.smsCounter.resetCountdown();
			AuthpayStep2View.clearSmsCounter(owner, null);
		}
		final ChannelInfo callerValue = new ChannelInfo();
		callerValue.setPanBank(owner.bankInfo.getPanBank()); //银行名
		callerValue.setPan(owner.bankInfo.getPan()); //卡号
		callerValue.setPanType(owner.bankInfo.getPanType()); //信用卡或借记卡
		callerValue.setPan(owner.bankInfo.getPan());
		callerValue.setCvn2(owner.cvn2Edit.getText().toString());
		
		// 支付密码
		String key = owner.debitPwdEdit.getText().toString();
		// An empty password stays empty. Otherwise the PIN is encrypted together with the card's
		// pan before it is stored.
		if (!key.equals("")) key = Crypto.encryptPin(key, owner.bankInfo.getPan());
		
		callerValue.setPassword(key);
		callerValue.setExpiryDate(owner.expiryDate);
		SessionManager.getInstance().setChannelInfo(callerValue);
		
		// PaySuccessCallback later puts this value into the success page bundle as "CommonPayRsp".
		owner.pendingResult = response;
		AuthpayStep2View.startResultQuery(owner);
	}
	
	@Override
	public final void hideProgress()
	{
		AuthpayStep2View.dismissProgress(owner);
	}
	
	@Override
	public final void showError(final BaseResponse response)
	{
		if (owner.smsCounter != null)
		{
			owner.smsCounter.resetCountdown();
			AuthpayStep2View.clearSmsCounter(owner, null);
		}
		AuthpayStep2View.dismissProgress(owner);
		
		final Bundle bundle = new Bundle();
		bundle.putSerializable("CommonPayRsp", response);
		final PageController payFailView = PageRegistry.getView(owner.context, owner.flipper,
				"PayFailView");
		payFailView.setArguments(bundle);
		// Hides the action button before the fail page is brought forward. The picture code fields
		// are then shown again, unlike the success path, which hides them.
		PageController.setActionButton(null, null, false);
		owner.bringToFront(payFailView.getContentView());
		owner.picCodeEdit.setVisibility(View.VISIBLE);
		owner.picCodePic.setVisibility(View.VISIBLE);
		
	}
}
