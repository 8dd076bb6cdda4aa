package cn.solvario.sdk;

import java.util.ArrayList;
import java.util.List;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.model.PayResultQuery;

/**
 * Sends the card order info off the UI thread and posts the reply to uiHandler. On an exception
 * an empty command list is posted instead.
 */
class CardSubmitThread extends Thread {
    ApiResponse request;
    final ChargeActivity activity;
    PayResultQuery result;

    public CardSubmitThread(ChargeActivity activity, ApiResponse request, int channelId) {
        super();
        this.activity = activity;
        this.request = request;
        this.result = new PayResultQuery();
        this.result.channelId = channelId;
        this.result.orderNo = request.orderNo;
    }

    @Override
    public void run() {
        try {
            // 把充值请求提交服务器
            List list = ApiClient.getInstance(activity).fetchCommandList(request.orderInfo);
            activity.uiHandler.post(new CardSubmitCallback(this, list));
        } catch (Exception e) {
            e.printStackTrace();
            activity.uiHandler.post(new CardSubmitCallback(this, new ArrayList()));
        }
    }
}
