/*
 * Timer task that runs on the Timer's background thread and only posts a what-1 message to the
 * helper's handler, so button changes happen on the handler's thread.
 */
package com.ralsadex.hyt.unionpay.plugin.data.util.handler;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    private CountdownHelper helper;

    CountdownTask(CountdownHelper countdownHelper) {
        this.helper = countdownHelper;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        this.helper.handler.sendMessage(message);
    }
}
