/*
 * Handles the order-check response from LoadingActivity.startOrderCheck. On success it stores the
 * response in the session and copies the checked order fields into the session's OrderInfo. It
 * then replaces the loading screen with IndexActivity. Every failure path shows its text through
 * LoadingActivity.showAlert, whose confirm leaves the plugin.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.CheckOrderResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

/**
 * 
 * 
 * 订单检查结果处理，成功后进入首页
 * 
 */
public final class PaymentCallback extends ResponseHandler {
    
    private LoadingActivity activity;

    /**
     * @param context
     *            上下文
     * @param holder
     *            View持有者
     */
    public PaymentCallback(LoadingActivity activity, final Context context, final View holder) {
        super(context, holder);
        this.activity = activity;
    }

    /**
     * @param response
     *            BaseResponse
     */
    @Override
    public final void showResponse(final BaseResponse response) {
        // The whole response is kept in the session in addition to the fields copied below.
        CheckOrderResponse resp = (CheckOrderResponse) response;
        SessionManager.getInstance().setCheckOrderResponse(resp);

        // Server values overwrite what was parsed from the launching Intent, so later screens see
        // the checked order. Without a session order, only the response itself is kept.
        if (SessionManager.getInstance().getOrderInfo() != null) {
            OrderInfo newOrderInfo = SessionManager.getInstance().getOrderInfo();
            newOrderInfo.setMerchantName(resp.getMerchantName());
            newOrderInfo.setMerchantId(resp.getMerchantId());
            newOrderInfo.setOrderNo(resp.getMerchantOrderId());
            newOrderInfo.setOrderTime(resp.getMerchantOrderTime());
            newOrderInfo.setAmount(resp.getMerchantOrderAmt());
            newOrderInfo.setOrderDesc(resp.getMerchantOrderDesc());
            newOrderInfo.setSign(resp.getSign());
            newOrderInfo.setIsPreAuth(resp.getIsPreAuth());
            newOrderInfo.setBankActivityId(resp.getActivityId());
            // An empty transaction timeout from the server keeps whatever timeout the order
            // already had.
            if (!TextUtils.isEmpty(resp.getTransTimeout())) {
                newOrderInfo.setTransTimeout(resp.getTransTimeout());
            }
            newOrderInfo.setBackEndUrl(resp.getBackEndUrl());
            SessionManager.getInstance().setOrderInfo(newOrderInfo);
        }
        
        this.activity.indexStarted = true;
        
        // Finishing the loading activity after starting IndexActivity takes it off the back stack,
        // so going back from the index screen does not return here.
        final Intent intent = new Intent(activity, IndexActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * @param str
     *            错误信息
     */
    @Override
    public final void showToast(final String str) {
        // Each failure callback shows its text in the same alert, so from here the user can only
        // leave the plugin.
        activity.showAlert(str);
    }

    /**
     * @param response
     *            错误响应
     */
    @Override
    public final void showError(final BaseResponse response) {
        activity.showAlert(response.getRespDesc());
    }

    @Override
    public final void showTitledMessage(final String message) {
        activity.showAlert(message);
    }
}
