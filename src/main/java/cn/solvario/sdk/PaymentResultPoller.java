/*
 * Reports a payment result to the server on its own thread. It retries every 60 seconds until the
 * server returns code 0.
 */
package cn.solvario.sdk;

import android.content.Context;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.model.PayResultQuery;

class PaymentResultPoller extends Thread {

    private Context context;
    private PayResultQuery request;

    public PaymentResultPoller(Context context, PayResultQuery requests) {
        this.request = requests;
        this.context = context;
    }

    @Override
    public void run() {
        boolean synced = false;
        int tryCount = 0;
        // 查询是否充值成功到业务服务器上面
        while (!synced) {
            SdkLog.log("充值后返回给服务器的信息---->" + request.toString());

            ApiResponse resp = ApiClient.getInstance(context).queryPayResult(request);
            if (resp != null && resp.code == 0) {
                synced = true;
            } else {
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Each failure sleeps first and then counts, so there are at most five queries and
                // five 60 second waits, about five minutes. An interrupt is only logged and still
                // counts as a try.
                if (++tryCount == 5) {
                    synced = true;
                }
            }
        }
    }
}
