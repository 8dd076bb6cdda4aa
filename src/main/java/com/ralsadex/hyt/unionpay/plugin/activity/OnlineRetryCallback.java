/*
 * Handles the answer to the type "2" supported-bank request, and a success stores the list as the
 * session's credit cards. On failure it sends the same request again with a new instance of
 * itself, counting the attempts in LoadingActivity.creditRetryCount.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BankCardsSupportResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

/**
 *  
 * 获取支持银行列表(类型2)，失败时重试
 * 
 */
final class OnlineRetryCallback extends ResponseHandler {
    
    private LoadingActivity activity;

    /**
     * @param context
     *            上下文
     * @param holder
     *            View持有者
     */
    public OnlineRetryCallback(LoadingActivity activity, final Context context, final View holder) {
        super(context, holder);
        this.activity = activity;
    }

    @Override
    public final void showResponse(final BaseResponse response) {
        BankCardsSupportResponse resp = (BankCardsSupportResponse) response;
        // Unlike the type "1" handler, this one notifies no page; the list is only stored.
        SessionManager.getInstance().setCreditCards(resp.getBankCardsSupport());
    }

    @Override
    public final void showToast(final String str) {
        // The counter is shared through the activity across the new handler instances. From 0 it
        // allows five retries, six requests in total, after which the failure is dropped without a
        // message.
        if (activity.creditRetryCount < 5) {
            activity.creditRetryCount++;
            PluginRequester requester = new PluginRequester(activity, new OnlineRetryCallback(activity, activity, activity.getWindow()
                    .getDecorView()));
            requester.getBanks("2");
        }
    }
}
