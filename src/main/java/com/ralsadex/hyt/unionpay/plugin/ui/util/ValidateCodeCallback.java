/*
 * Receives the verification code reply started by ValidCodePic.refresh and passes the full image
 * address back to init.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.ValidateCodeResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

final class ValidateCodeCallback extends ResponseHandler {

	public ValidateCodeCallback(ValidCodePic pic, Context ctx, View commitView) {
		super(ctx, null);
		this.validCodePic = pic;
	}

	private ValidCodePic validCodePic;

	@Override
	public final void showResponse(BaseResponse res) {
		ValidateCodeResponse response = (ValidateCodeResponse) res;
		// Nothing loads for a null reply or an empty path. The address is the host from the system
		// property unionpay.image.host, or the default host, then the path and the session id; for
		// example, path /c.png with session s1 gives host + /c.png?sessionId=s1.
		if (response != null && !response.getValidateCodeUrl().equals("")) {
			String validatecodeUrl = System.getProperty("unionpay.image.host", "https://mobilepay.unionpaysecure.com") + response.getValidateCodeUrl() + "?sessionId=" + SessionManager.getInstance().getPluginConfig().getSessionID();
			validCodePic.init(validatecodeUrl);
		}
	}

	@Override
	public final void hideProgress() {
		validCodePic.setPic(null);
	}

}
