/*
 * Handles a status reply by hiding the progress dialog first. The card channel list dialog opens
 * only when the code is 0, orderNo equals "0", data is present and parses into a non-empty array.
 * Every other case restores the main channel list with status 0.
 */
package cn.solvario.sdk;

import android.os.Handler;
import android.os.Message;

import cn.solvario.sdk.api.JsonModelParser;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.model.CardChannel;
import cn.solvario.ui.ChannelListView;

class ChargeStatusHandler extends Handler {
    final ChargeActivity owner;

    ChargeStatusHandler(ChargeActivity activity) {
        owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hideProgress();
        owner.payResponse = (ApiResponse) msg.obj;

        if (owner.payResponse != null && owner.payResponse.code == 0 && owner.payResponse.orderNo.equals("0")
                && owner.payResponse.data != null) {
            owner.cardChannels = (CardChannel[]) JsonModelParser.parseArray(CardChannel.class, owner.payResponse.data);

            if (owner.cardChannels != null && owner.cardChannels.length > 0) {
                ChannelListView channelListView = new ChannelListView(owner, owner.selectedChannel, owner.cardChannels, false);
                owner.showDialog(channelListView);
                channelListView.setListener(owner.cardRowListener);
                channelListView.init(owner);
            } else {
                owner.resetView();
                owner.channelView.showChannels(ChannelConfig.channels);
                owner.channelView.showStatus(0);
            }
        } else {
            owner.resetView();
            owner.channelView.showChannels(ChannelConfig.channels);
            owner.channelView.showStatus(0);
        }
    }
}
