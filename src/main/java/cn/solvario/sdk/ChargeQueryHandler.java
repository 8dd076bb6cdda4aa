/*
 * Handles server replies to card channel queries on the UI thread. Replies arriving more than
 * 90000 ms after queryStartTime are dropped untouched. A null reply shows a network toast, and a
 * non-zero code shows the server message. For what 100 it shows the success dialog. For what 101
 * it parses the data into card channels and shows them in a list dialog whose rows use
 * cardRowListener.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.api.JsonModelParser;
import cn.solvario.sdk.api.LoadingDialogUtils;
import cn.solvario.sdk.api.SdkUtil;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.model.CardChannel;
import cn.solvario.ui.ChannelListView;
import cn.solvario.ui.ResultDialogs;

class ChargeQueryHandler extends Handler {
    final ChargeActivity owner;

    ChargeQueryHandler(ChargeActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        long elapsed = System.currentTimeMillis() - owner.queryStartTime;
        // For example, a reply 95 seconds after the request returns here without dismissing the
        // loading dialog.
        if (elapsed > 90 * 1000) {
            return;
        }

        // Stored on the activity before any check, so a null or failed reply replaces the previous
        // response too.
        owner.payResponse = (ApiResponse) msg.obj;

        if (owner.payResponse == null) {
            LoadingDialogUtils.dismiss();
            SdkUtil.showToast(owner, "对不起，网络连接失败，请确认您的网络是否正常后再尝试，如需帮助请联系客服!");
            return;
        }

        if (owner.payResponse.code != 0) {
            LoadingDialogUtils.dismiss();
            ResultDialogs.show(owner, owner.payResponse.message);
            return;
        }

        switch (msg.what) {
            case 100:
                LoadingDialogUtils.dismiss();
                if (owner.payResponse != null && owner.payResponse.code == 0) {
                    ResultDialogs.show(owner, true);
                } else {
                    ResultDialogs.show(owner, false);
                }
                break;

            case 101:
                LoadingDialogUtils.dismiss();
                // An empty or unparsable array falls through to the toast, and no dialog opens.
                owner.cardChannels = (CardChannel[]) JsonModelParser.parseArray(CardChannel.class, owner.payResponse.data);

                if (owner.cardChannels != null && owner.cardChannels.length > 0) {
                    ChannelListView channelListView = new ChannelListView(owner, owner.selectedChannel, owner.cardChannels, false);
                    owner.showDialog(channelListView);
                    channelListView.setListener(owner.cardRowListener);
                    channelListView.init(owner);
                } else {
                    SdkUtil.showToast(owner, "获取不到支付通道，请选择其他方式");
                }
                break;

            default:
                break;
        }
    }
}
