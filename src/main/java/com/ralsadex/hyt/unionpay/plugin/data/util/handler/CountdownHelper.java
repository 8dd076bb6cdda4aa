/*
 * Shared state for one 60-second countdown on a button: CountdownTask, run by a daemon Timer,
 * posts ticks to CountdownHandler, which reads and writes secondsLeft, button and timer here.
 */
package com.ralsadex.hyt.unionpay.plugin.data.util.handler;

import android.graphics.Color;
import android.os.Handler;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

final class CountdownHelper {
    private TimerTask task;
    int secondsLeft;
    Timer timer;
    Handler handler;
    Button button;

    public CountdownHelper(SmsCodeHandler smsCodeHandler, Button button, String string) {
        this.secondsLeft = 60;
        this.task = new CountdownTask(this);
        this.button = button;
        this.handler = new CountdownHandler(this, string);
    }


    /**
     * A TimerTask can be scheduled only once, so a second start on the same helper throws
     * IllegalStateException; SmsCodeHandler builds a new helper for each countdown.
     */
    public final void start() {
        this.button.setEnabled(false);
        this.button.setTextColor(Color.GRAY);
        this.timer = new Timer(true);
        timer.schedule(task, 1000, 1000);
        this.button.setText("60");
    }

    /**
     * Null until start is called.
     */
    public final Timer getTimer() {
        return timer;
    }
}
