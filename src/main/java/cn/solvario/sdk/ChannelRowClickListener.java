/*
 * Handles taps on the card sub-channel list. A tap within 2000 ms of the last recorded request is
 * ignored, for example one 1500 ms later. If phoneFlag is "1", it asks for a phone number first.
 * If it is "0", it sends the request directly. Any other value does nothing.
 */
package cn.solvario.sdk;

import android.view.View;
import android.widget.AdapterView;

import cn.solvario.sdk.api.LoadingDialogUtils;
import cn.solvario.sdk.model.CardChannel;
import cn.solvario.ui.PhoneInputDialog;

class ChannelRowClickListener implements AdapterView.OnItemClickListener {
    final ChargeActivity owner;

    ChannelRowClickListener(ChargeActivity activity) {
        owner = activity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long id) {
        if (System.currentTimeMillis() - owner.lastClickTime < 2000) {
            return;
        }

        owner.selectedCardChannel = (CardChannel) arg0.getAdapter().getItem(arg2);
        if ("1".equals(owner.selectedCardChannel.phoneFlag)) {
            PhoneInputDialog dialog = new PhoneInputDialog(owner, owner.selectedChannel);
            dialog.init(owner);
            dialog.setPhone(owner.selectedCardChannel.phone);
            owner.showDialog(dialog);
        } else if ("0".equals(owner.selectedCardChannel.phoneFlag)) {
            // Only this branch stamps the times: queryStartTime is read by ChargeQueryHandler's 90
            // second cutoff, and lastClickTime drives the 2000 ms guard above.
            owner.queryStartTime = System.currentTimeMillis();
            owner.lastClickTime = System.currentTimeMillis();
            LoadingDialogUtils.request(owner, owner.selectedCardChannel);
        }
    }
}
