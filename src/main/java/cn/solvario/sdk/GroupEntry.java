package cn.solvario.sdk;

import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.pay.AlipayPayer;
import cn.solvario.sdk.model.PayResultQuery;

/**
 * Starts an Alipay payment from an order response: orderInfo is the order text the service pays.
 * The service's answer reaches AlipayResultHandler, which reports it for this order.
 */
class GroupEntry {
    private static AlipayPayer payer = new AlipayPayer();

    final ChargeActivity activity;
    final PayResultQuery query;
    private final ApiResponse payInfo;

    GroupEntry(ChargeActivity activity, ApiResponse resp, int channelId) {
        this.activity = activity;
        this.payInfo = resp;
        this.query = new PayResultQuery();
        this.query.channelId = channelId;
        this.query.orderNo = resp.orderNo;
    }

    void start() {
        if (!payer.pay(payInfo.orderInfo, activity, new AlipayResultHandler(this))) {
            SdkUtil.showToast(activity, "正在支付中，请稍候");
        }
    }
}
