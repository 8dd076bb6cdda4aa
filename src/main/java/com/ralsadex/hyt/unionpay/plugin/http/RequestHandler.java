/*
 * Android Handler through which other code steers a RequestThread by the message's arg1. A value
 * of 1 hands over a CountDownLatch. A value of 2 sends a 1001 message to the thread's callback and
 * releases the latch after 100 ms. A value of 3 marks the thread as cancelled and releases any
 * latch it has.
 */
package com.ralsadex.hyt.unionpay.plugin.http;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

final class RequestHandler extends Handler {
    private RequestThread owner;

    RequestHandler(RequestThread requestThread) {
        this.owner = requestThread;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.arg1 == 1) {
            this.owner.latch = (CountDownLatch) msg.obj;
        }
        // Expects an earlier arg1 1 message to have stored the latch. The sleep is static, so it
        // pauses this handler's own thread, not the request thread.
        if (msg.arg1 == 2) {
            Message mess = new Message();
            mess.what = 1001;
            this.owner.callback.sendMessage(mess);
            try {
                RequestThread.sleep(100);
            } catch (InterruptedException e) {
            }
            this.owner.latch.countDown();
        }
        if (msg.arg1 == 3) {
            this.owner.cancelled = true;
            if (this.owner.latch != null) {
                this.owner.latch.countDown();
            }
        }
    }
}
