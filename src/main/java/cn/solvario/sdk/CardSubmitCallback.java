/*
 * Runs on the UI thread with the command list from the card submit thread. It closes the progress
 * dialog, records the list's text as the payment result and shows success or a failure toast. It
 * then starts the result poller whatever the outcome.
 */
package cn.solvario.sdk;

import java.util.List;

import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.ui.ResultDialogs;

class CardSubmitCallback implements Runnable {
    final CardSubmitThread owner;
    final List list;

    CardSubmitCallback(CardSubmitThread cardSubmitThread, List list) {
        owner = cardSubmitThread;
        this.list = list;
    }

    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }

        if (list != null && list.size() > 0) {
            owner.result.payResult = list.toString();
            // The list's string form is passed to SdkUtil.extract with the markers r1_Code= and a
            // comma. Only a result of exactly "1" counts as success.
            String r1_code = SdkUtil.extract(list.toString(), "r1_Code=", ",");
            if ("1".equals(r1_code)) {
                ResultDialogs.show(owner.activity, true);
            } else {
                SdkUtil.showToast(owner.activity, "提交失败！");
            }
        } else {
            SdkUtil.showToast(owner.activity, "提交失败！");
        }

        SdkLog.log("卡类支付后卡类返回给后台的数据--->" + owner.result.toString());

        // 查询是否充值成功返回给服务器
        PaymentResultPoller thread = new PaymentResultPoller(owner.activity, owner.result);
        thread.start();
    }
}
