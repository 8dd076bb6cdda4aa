/*
 * Launches the UnionPay plugin activity from a charge response, using the order number and the
 * signed XML order data.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsadex.hyt.unionpay.plugin.activity.LoadingActivity;

import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.ApiResponse;

public class UnionPayStarter {

    private String orderNumber;
    private String xmlData;
    private Activity activity;

    public UnionPayStarter(Activity activity, ApiResponse resp) {
        this.activity = activity;
        this.orderNumber = resp.orderNo;
        this.xmlData = resp.orderInfo;
    }

    /**
     * Checks the order number first; when both values are empty, only the order number toast is
     * shown. TextUtils.isEmpty treats null and "" alike.
     */
    private boolean validateParams() {
        boolean passed = true;

        if (TextUtils.isEmpty(orderNumber)) {
            SdkUtil.showToast(activity, "订单号为空");
            passed = false;
        } else if (TextUtils.isEmpty(xmlData)) {
            SdkUtil.showToast(activity, "签名后充值信息为空");
            passed = false;
        }

        return passed;
    }

    public void launch() {
        if (!validateParams()) {
            return;
        }

        Intent intent = new Intent(activity, LoadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("xml", xmlData);
        // The calling activity's class name travels with the XML, as ChargeActivity's name under
        // the key ActivityName.
        bundle.putString("ActivityName", ChargeActivity.class.getName());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
