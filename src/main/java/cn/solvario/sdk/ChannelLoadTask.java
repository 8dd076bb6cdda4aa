/*
 * Loads the payment channel list on a background thread and updates the activity's channel view on
 * the UI thread. The IMSI is read when the task is built and kept both on the task and on the
 * activity. If a type 6 channel exists and a SIM is present, it sends an IMSI charge request
 * instead of showing the list.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import cn.solvario.sdk.api.ApiClient;
import cn.solvario.sdk.api.LoadingDialogUtils;
import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.model.PaymentChannel;
import cn.solvario.sdk.model.PaymentInfo;

class ChannelLoadTask extends AsyncTask<Void, Void, PaymentChannel[]> {
    private PaymentInfo request = new PaymentInfo();
    private String imsi;

    final ChargeActivity activity;

    public ChannelLoadTask(ChargeActivity activity, PaymentInfo info) {
        super();
        this.activity = activity;

        this.request.orderInfo = info.orderInfo;
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // imsi
        imsi = tm.getSubscriberId();
        // Shared with the activity so the type 6 tap handler reuses it; a null IMSI is sent to the
        // server as an empty string.
        activity.imsi = imsi;
        SdkLog.log("imsi1-->" + imsi);
        if (imsi == null) {
            this.request.imsi = "";
        } else {
            this.request.imsi = imsi;
        }
    }

    protected void onChannelsLoaded(PaymentChannel[] channels) {
        // Set when the user cancels the exit dialog; the task then closes the activity instead of
        // updating the screen.
        if (activity.exitRequested) {
            activity.hideProgress();
            activity.finish();
            return;
        }

        // The returned array is only checked for emptiness. The list shown below is read from
        // ChannelConfig.channels, so both must be non-empty. Status 8 is shown otherwise.
        if (channels == null || channels.length == 0 || ChannelConfig.channels == null
                || ChannelConfig.channels.length <= 0) {
            activity.hideProgress();
            activity.resetView();
            activity.channelView.showStatus(8);
            return;
        }

        SdkLog.log("获取列表成功!");
        for (int i = 0; i < ChannelConfig.channels.length; i++) {
            // 直接获取IMSI支付
            if (ChannelConfig.channels[i].type == 6 && imsi != null && !"".equals(imsi)) {
                PaymentInfo imsiRequest = new PaymentInfo();
                imsiRequest.imsi = "{a:'" + imsi + "'}";
                imsiRequest.flag = "1";
                imsiRequest.payType = 17;
                LoadingDialogUtils.request(ChargeActivity.context, imsiRequest, activity.handler, 102);
                activity.selectedChannel = ChannelConfig.channels[i];
                return;
            }
        }

        activity.hideProgress();
        activity.resetView();
        activity.channelView.showChannels(ChannelConfig.channels);
        activity.channelView.showStatus(0);
    }

    protected PaymentChannel[] loadChannels(Void... params) {
        SdkLog.log("获取列表Task！");
        return ApiClient.getInstance(activity).listPayments(this.request);
    }

    @Override
    protected PaymentChannel[] doInBackground(Void... params) {
        return this.loadChannels(params);
    }

    @Override
    protected void onPostExecute(PaymentChannel[] channels) {
        this.onChannelsLoaded(channels);
    }
}
