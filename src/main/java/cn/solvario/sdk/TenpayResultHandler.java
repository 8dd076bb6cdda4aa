/*
 * Handles the Tenpay result message 100 by URL-decoding the text with the platform default charset
 * and parsing it as JSON. The optional statusCode, info and result fields are read, and a
 * statusCode of "0" shows the success dialog. Parse errors are only logged. In every case the
 * decoded text and info are then handed to a new poller to report.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.model.PayResultQuery;
import cn.solvario.ui.ResultDialogs;

class TenpayResultHandler extends Handler {
    final TenpayPaymentTask owner;

    TenpayResultHandler(TenpayPaymentTask task) {
        owner = task;
    }

    @Override
    public void handleMessage(Message msg) {
        String statusCode = null;
        String info = null;
        String result = null;

        switch (msg.what) {
            case 100:
                String content = (String) msg.obj;
                SdkLog.log("strRet" + content);

                String strret = URLDecoder.decode(content);
                SdkLog.log("strRet -- > " + strret);
                try {
                    JSONObject json = new JSONObject(strret);
                    if (json != null) {
                        // Each field stays null when the key is missing or JSON null; for
                        // {"statusCode":"0","info":"ok"}, the summary logs result = null.
                        statusCode = null;
                        if (!json.isNull("statusCode"))
                            statusCode = json.getString("statusCode");
                        info = null;
                        if (!json.isNull("info"))
                            info = json.getString("info");
                        result = null;
                        if (!json.isNull("result"))
                            result = json.getString("result");

                        if (statusCode != null && "0".equals(statusCode)) {
                            ResultDialogs.show(owner.activity, true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String summary = "statusCode = " + statusCode + ", info = " + info + ", result = " + result;
                SdkLog.log("tenpay result -- > " + summary);

                // Built after the try block, so the result is reported even when the JSON did not
                // parse.
                PayResultQuery query = new PayResultQuery();
                query.channelId = owner.channelId;
                query.orderNo = owner.orderNumber;
                query.payResult = strret; // strret - 充值中心返回的信息
                query.info = info;

                PaymentResultPoller poller = new PaymentResultPoller(owner.activity, query);
                poller.start();
                break;

            default:
                break;
        }
    }
}
