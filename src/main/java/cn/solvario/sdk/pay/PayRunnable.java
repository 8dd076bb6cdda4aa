/*
 * Makes the payment on a background thread. It waits for the remote service binder, registers the
 * callback and calls Pay. It then unregisters, unbinds, clears the service and sends the result
 * string to the handler in a message with what 1. On any exception it resets busy and the service,
 * unbinds with errors ignored, and sends no message.
 */
package cn.solvario.sdk.pay;

import android.os.Handler;
import android.os.Message;

class PayRunnable implements Runnable {
    final AlipayPayer owner;
    final String orderInfo;
    final Handler handler;

    PayRunnable(AlipayPayer owner, String orderInfo, Handler handler) {
        this.owner = owner;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    public void run() {
        try {
            // Waiting on owner.lock pairs with the notify in
            // PayServiceConnection.onServiceConnected; if the service is already bound, no wait
            // happens.
            synchronized (owner.lock) {
                if (owner.service == null)
                    owner.lock.wait();
            }
            owner.service.registerCallback(owner.callback);
            String rsp = owner.service.Pay(orderInfo);
            SdkUtils.doNothing(AlipayPayer.tag, "After Pay: " + rsp);
            owner.busy = false;
            owner.service.unregisterCallback(owner.callback);
            owner.activity.getApplicationContext().unbindService(owner.connection);
            synchronized (owner.lock) {
                owner.service = null;
            }
            Message status = new Message();
            status.what = 1;
            status.obj = rsp;
            handler.sendMessage(status);
        } catch (Exception e) {
            e.printStackTrace();
            owner.busy = false;
            synchronized (owner.lock) {
                owner.service = null;
            }
            try {
                owner.activity.getApplicationContext().unbindService(owner.connection);
            } catch (Exception ignored) {
            }
        }
    }
}
