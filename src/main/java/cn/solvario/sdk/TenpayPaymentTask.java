/*
 * Starts a Tenpay payment from a charge response: orderNo is the order number, orderInfo the token
 * id and data the bargainor id. A token that is null or shorter than 32 characters only shows a
 * toast. If the Tenpay service is missing, it asks the helper to install it. Otherwise it pays,
 * and the result comes back to TenpayResultHandler as message 100.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.model.ApiResponse;

class TenpayPaymentTask {

    String orderNumber;
    int channelId;
    Activity activity;
    protected Handler handler;
    private ApiResponse payInfo;
    private String bargainorId;
    private String tokenId;

    public TenpayPaymentTask(Activity act, int id, ApiResponse resp) {
        // A Handler built without a Looper binds to the thread building the task, so the result is
        // delivered on that thread.
        this.handler = new TenpayResultHandler(this);
        this.activity = act;
        this.channelId = id;
        this.payInfo = resp;
    }

    public void pay() {
        orderNumber = payInfo.orderNo;
        tokenId = payInfo.orderInfo;
        bargainorId = payInfo.data;

        SdkLog.log("mTokenId-->" + tokenId);
        SdkLog.log("mBargainorId-->" + bargainorId);
        // For example, a 31 character token is rejected here, and no Tenpay call is made.
        if (tokenId == null || tokenId.length() < 32) {
            Toast.makeText(activity, "订单号为空或位数不对，请检查输入的订单号！", Toast.LENGTH_SHORT).show();
        } else {
            TenpayServiceHelper mTenpayServiceHelper = new TenpayServiceHelper(activity);
            mTenpayServiceHelper.setLogEnabled(false);

            if (!mTenpayServiceHelper.isTenpayServiceInstalled(9)) {
                DialogInterface.OnCancelListener listener = new TenpayCancelListener(this);
                String path = "/sdcard/test";
                mTenpayServiceHelper.installTenpayService(listener, path);
            } else {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token_id", tokenId);
                params.put("bargainor_id", bargainorId);
                params.put("caller", "cn.solvario.game");

                SdkLog.log("mHandler = " + handler);
                SdkLog.log("MSG_PAY_RESULT = " + 100);

                boolean flag = mTenpayServiceHelper.pay(params, handler, 100);
                SdkLog.log("flag = " + flag);
            }
        }
    }
}
