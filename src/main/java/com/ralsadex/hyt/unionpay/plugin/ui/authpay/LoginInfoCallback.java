/*
 * Handles the reply to the step 1 login request. On success it keeps the UserProfile on
 * FastPayStep1View and builds a LoginProfile for SessionManager with the password encrypted from
 * the field's current text. It then calls requestBankCardList to continue the flow. On error it
 * closes the loading dialog and shows and refreshes the captcha, so the next login attempt must
 * include one. Both paths drop one reply when the owner's ignoreCallback flag is set.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.crypto.Crypto;
import com.ralsadex.hyt.unionpay.plugin.data.LoginProfile;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.UserProfile;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

final class LoginInfoCallback extends ResponseHandler {
	private FastPayStep1View owner;

	public LoginInfoCallback(FastPayStep1View ownerView, Context ctx,
			View container) {
		super(ctx, container);
		this.owner = ownerView;
	}

	@Override
	public void showResponse(BaseResponse response) {
		if(owner.ignoreCallback){
			owner.ignoreCallback = false;
			return;
		}
		// The reply is cast to UserProfile, which the login request is expected to return.
		owner.userInfo = (UserProfile) response;
		
		LoginProfile profile = new LoginProfile();
		profile.setLoginName(owner.userInfo.getLoginName());
		profile.setEmail(owner.userInfo.getEmail());
		// The password is read from the field again, so it must not be cleared before this reply
		// arrives.
		profile.setPassword(Crypto.encryptPassword( owner.passwordInput.getText().toString() ));
		profile.setMobileNumber(owner.userInfo.getMobileNumber());
		profile.setWelcome(owner.userInfo.getWelcome());
		
		// FastPayStep2View.setArguments later reads this profile for the user name and welcome
		// text.
		SessionManager.getInstance().setLoginProfile(profile);
		
		owner.requestBankCardList();
	}

	@Override
	public void hideProgress() {
		if(owner.loadingDialog!=null && owner.loadingDialog.isShowing())
			owner.loadingDialog.dismiss();
	}

	@Override
	public void showError(BaseResponse response) {
		// The dialog is closed before the ignore check, so an ignored error still clears the
		// loading state.
		if(owner.loadingDialog!=null && owner.loadingDialog.isShowing())
			owner.loadingDialog.dismiss();
		
		if(owner.ignoreCallback){
			owner.ignoreCallback = false;
			return;
		}
		
		// Making the captcha visible is what makes the step 1 login check and send it on the next
		// attempt.
		owner.validCodeInput.setVisibility(View.VISIBLE);
		owner.validCodePic.setVisibility(View.VISIBLE);
		owner.validCodePic.refresh();
		super.showError(response);
	}
	
}
