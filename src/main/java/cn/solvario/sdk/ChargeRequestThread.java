/*
 * Performs the charge call off the UI thread. It sends the response, which may be null, to the
 * given handler as msg.obj, with the caller's what code so the handler can tell request kinds
 * apart.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.model.PaymentInfo;

/**
 * 把支付请求发到服务器，结果通过 handler 返回
 */
class ChargeRequestThread extends Thread {
    final ChargeActivity activity;
    private PaymentInfo request;
    private int what;
    private Handler handler;

    public ChargeRequestThread(ChargeActivity activity, int what, PaymentInfo info, Handler handler) {
        super();
        this.activity = activity;
        this.what = what;
        this.request = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = what;
        message.obj = ApiClient.getInstance(activity).charge(request);
        handler.sendMessage(message);
    }

}
