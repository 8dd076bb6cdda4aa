/*
 * Handles the Alipay result message on the handler's thread: stores the result text on the shared
 * query, starts a poller that reports it to the server, then reads resultStatus to decide on the
 * success dialog.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.api.SdkLog;
import cn.solvario.ui.ResultDialogs;

class AlipayResultHandler extends Handler {
    final GroupEntry owner;

    AlipayResultHandler(GroupEntry group) {
        owner = group;
    }

    @Override
    public void handleMessage(Message msg) {
        SdkLog.log("msg.obj------>" + msg.obj.toString());
        owner.query.payResult = (String) msg.obj;

        // 查询是否支付成功返回给服务器
        PaymentResultPoller poller = new PaymentResultPoller(owner.activity, owner.query);
        // Started before parsing, so the result is reported even when the status cannot be read.
        poller.start();

        // 查询网关返回参数
        try {
            // For text like resultStatus={9000};memo={...}, start lands past the opening brace and
            // end at the closing one, giving 9000; a missing marker makes substring throw, and the
            // empty catch just skips the dialog.
            int statusIndexStart = owner.query.payResult.indexOf("resultStatus=") + "resultStatus={".length();
            int statusIndexEnd = owner.query.payResult.indexOf("};memo=");

            String tradeStatus = owner.query.payResult.substring(statusIndexStart, statusIndexEnd);
            SdkLog.log("tradeStatus---->" + tradeStatus);

            if (!"".equals(tradeStatus) && "9000".equals(tradeStatus)) {
                ResultDialogs.show(owner.activity, true);
            }
        } catch (Exception e) {
        }
    }
}
