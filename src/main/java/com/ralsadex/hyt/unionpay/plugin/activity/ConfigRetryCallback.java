/*
 * Handles the answer to the type "1" supported-bank request. A success stores the list as the
 * session's debit cards and signals the support-bank page if one is registered. The failure path
 * sends the same request again with a new instance of this handler, and a counter on
 * LoadingActivity caps those retries at five.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BankCardsSupportResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

/**
 *  
 * 获取支持银行列表(类型1)，失败时重试
 * 
 */
final class ConfigRetryCallback extends ResponseHandler {
    
    private LoadingActivity activity;

    /**
     * @param context
     *            上下文
     * @param holder
     *            View持有者
     */
    public ConfigRetryCallback(LoadingActivity activity, final Context context, final View holder) {
        super(context, holder);
        this.activity = activity;
    }

    @Override
    public final void showResponse(final BaseResponse response) {
        BankCardsSupportResponse resp = (BankCardsSupportResponse) response;

        SessionManager.getInstance().setDebitCards(resp.getBankCardsSupport());
        if (PageRegistry.getSupportBankView() != null) {
            Message msg = new Message();
            msg.what = 0;
            // A message with what 0 goes to the registered view's handler; when no such view is
            // registered, the list is only stored.
            PageRegistry.getSupportBankView().getHandler().sendMessage(msg);
        }
    }

    @Override
    public final void showToast(final String str) {
        // The counter lives on the activity, not on this handler, so it carries across the new
        // instances. Starting from 0 it allows retries 1 to 5, six requests in all, after which
        // the failure is dropped without a message.
        if (activity.debitRetryCount < 5) {
            activity.debitRetryCount++;
            PluginRequester requester = new PluginRequester(activity, new ConfigRetryCallback(activity, activity, activity.getWindow()
                    .getDecorView()));
            requester.getBanks("1");
        }
    }
}
