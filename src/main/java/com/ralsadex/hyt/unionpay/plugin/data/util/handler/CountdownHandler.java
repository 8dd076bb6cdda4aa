/*
 * Applies each countdown tick from CountdownTask to CountdownHelper's button on the thread whose
 * Looper this Handler was created on, counting down and restoring the button once the count passes
 * zero.
 */
package com.ralsadex.hyt.unionpay.plugin.data.util.handler;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
    private CountdownHelper helper;
    private final String label;

    CountdownHandler(CountdownHelper countdownHelper, String string) {
        this.helper = countdownHelper;
        this.label = string;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Trace: start shows "60"; ticks then show 59 down to 0, and the next tick drops
                // to -1, resets the count to 60, re-enables the button with the given label and
                // black text, and cancels the timer.
                this.helper.secondsLeft--;
                if (this.helper.secondsLeft < 0) {
                    // 重新获取倒计时 恢复成原来的颜色
                    this.helper.secondsLeft = 60;
                    if (!this.helper.button.isEnabled()) {
                        this.helper.button.setEnabled(true);
                        this.helper.button.setText(label);
                        this.helper.button.setTextColor(Color.BLACK);
                    }
                    this.helper.timer.cancel();
                } else {
                    this.helper.button.setText(Integer.toString(this.helper.secondsLeft));
                }
                break;
        }
        super.handleMessage(msg);
    }
}
