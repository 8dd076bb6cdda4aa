/*
 * Reacts to a tap in the payment channel list by storing the tapped channel on the activity and
 * branching on its type. Card channels open a card input dialog. Types 2 to 4 open a web payment
 * dialog. Type 6 charges through the SIM's IMSI.
 */
package cn.solvario.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;

import cn.solvario.sdk.api.SdkLog;
import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.PaymentChannel;
import cn.solvario.ui.CardPaymentView;
import cn.solvario.ui.WebPaymentView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChargeActivity owner;

    ChannelItemClickListener(ChargeActivity activity) {
        owner = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
        // Stored on the activity before branching, so later handlers and dialogs read the same
        // selectedChannel.
        owner.selectedChannel = (PaymentChannel) arg0.getAdapter().getItem(pos);

        if (owner.selectedChannel != null) {
            SdkLog.log("mChannelMessage.paymentId--->" + owner.selectedChannel.paymentId);
            SdkLog.log("mChannelMessage.paymentName--->" + owner.selectedChannel.paymentName);

            switch (owner.selectedChannel.type) {
                case 1: // 卡类支付
                    owner.cardView = new CardPaymentView(owner, owner.selectedChannel, owner.paymentInfo);
                    owner.cardView.init(owner);
                    owner.showDialog(owner.cardView);
                    break;

                // Types 2, 3 and 4 share one web view; the channel passed in is what sets them
                // apart.
                case 2:
                case 3:
                case 4:
                    owner.webView = new WebPaymentView(owner, owner.selectedChannel, owner.paymentInfo);
                    owner.webView.init(owner);
                    owner.showDialog(owner.webView);
                    break;

                // Any type not listed here, 5 included, falls to default and the tap does nothing.
                case 6: // 直接获取IMSI计费
                    TelephonyManager tm = (TelephonyManager) owner.getSystemService(Context.TELEPHONY_SERVICE);
                    owner.imsi = tm.getSubscriberId();

                    // Null and empty both count as no SIM, so no payment request is sent.
                    if (owner.imsi == null || "".equals(owner.imsi)) {
                        SdkUtil.showToast(ChargeActivity.context,
                                "对不起，手机没有插入SIM卡，无法使用话费支付，请选择其它支付方式，如需帮助请联系客服!");
                    } else {
                        // An IMSI value X is sent as the text {a:'X'}, together with the value 3.
                        owner.startPayment("{a:'" + owner.imsi + "'}", 3);
                    }
                    break;

                default:
                    break;
            }
        }
    }

}
