/*
 * Receives the reply to the card-binding request made from the registration result page. Both
 * handlers have empty bodies, and the container argument is not kept, so neither outcome changes
 * the screen from here.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;

final class UsrMngFastRegStep3Callback extends ResponseHandler {
    public UsrMngFastRegStep3Callback(UsrMngFastRegStep3View container, Context context, View indicator) {
        super(context, indicator);
    }

    @Override
    public final void showResponse(BaseResponse response) {
        // 绑卡成功
    }

    @Override
    public final void showError(BaseResponse response) {
        // 绑卡失败
    }
}
