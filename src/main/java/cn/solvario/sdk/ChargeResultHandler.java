/*
 * Handles charge replies on the UI thread and starts the matching payment path. The waiting flag
 * means only the first reply after a request is used, and a cancel via ResetCancelListener
 * discards late ones. Code 1 submits a card order, 2 starts Alipay, 3 Tenpay and 4 UnionPay.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.ApiResponse;

class ChargeResultHandler extends Handler {
    final ChargeActivity owner;

    ChargeResultHandler(ChargeActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!owner.waiting) {
            owner.hideProgress();
            return;
        }

        // Cleared first, so a second reply for the same request only hides the progress dialog.
        owner.waiting = false;
        owner.payResponse = (ApiResponse) msg.obj;

        if (owner.payResponse == null) {
            SdkUtil.showToast(owner, "对不起，网络连接失败，请确认您的网络是否正常后再尝试，如需帮助请联系客服!");
            owner.hideProgress();
            return;
        }

        SdkLog.log("订单号------>" + owner.payResponse.orderNo);
        SdkLog.log("订单信息------>" + owner.payResponse.orderInfo);

        if (owner.payResponse.code != 0) {
            SdkUtil.showToast(owner, owner.payResponse.message);
            owner.hideProgress();
            return;
        }

        // Set only on success, so a failed reply does not start the row click guard.
        owner.lastClickTime = System.currentTimeMillis();

        switch (msg.what) {
            case 1:
                // 开启一线程，把获取到的订单信息和支付信息一起提交到服务器
                CardSubmitThread thread = new CardSubmitThread(owner, owner.payResponse, owner.selectedChannel.paymentId);
                thread.start();
                if (owner.progressDialog != null) {
                    // The card submit thread is now running, so the dialog cannot be cancelled
                    // until its callback dismisses it.
                    owner.progressDialog.setCancelable(false);
                }
                break;

            case 2:
                // 支付宝支付
                GroupEntry entry = new GroupEntry(owner, owner.payResponse, owner.selectedChannel.paymentId);
                entry.start();
                break;

            case 3:
                TenpayPaymentTask payment = new TenpayPaymentTask(owner, owner.selectedChannel.paymentId, owner.payResponse);
                payment.pay();
                break;

            case 4:
                // 银联支付
                owner.paying = true;
                UnionPayStarter starter = new UnionPayStarter(owner, owner.payResponse);
                starter.launch();
                break;

            default:
                break;
        }

        // 卡类订单的进度框由提交线程的回调关闭
        if (msg.what != 1) {
            owner.hideProgress();
        }
    }
}
