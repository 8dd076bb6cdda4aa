/*
 * Runs one Alipay payment at a time through the bound IAlixPay remote service. pay marks the payer
 * busy and binds to the service when no binder is held. It then starts a PayRunnable thread that
 * waits on lock until PayServiceConnection stores the binder, makes the payment and reports the
 * result to the caller's handler.
 */
package cn.solvario.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

public class AlipayPayer {
    static String tag = "MobileSecurePayer";
    Integer lock = Integer.valueOf(0);
    IAlixPay service = null;
    boolean busy = false;
    Handler handler = null;
    Activity activity = null;

    ServiceConnection connection = new PayServiceConnection(this);

    IRemoteServiceCallback callback = new PayCallback(this);

    public boolean pay(final String strOrderInfo, final Activity activity,
                       final Handler handler) {
        // Returns false and does nothing while a payment is running; PayRunnable clears busy when
        // it finishes or fails.
        if (busy) {
            return false;
        }

        busy = true;
        this.handler = handler;
        this.activity = activity;
        if (service == null) {
            this.activity.getApplicationContext().bindService(
                    new Intent(IAlixPay.class.getName()).setPackage(IAlixPay.class.getPackage().getName()), connection,
                    Context.BIND_AUTO_CREATE);
        }

        Thread payThread = new Thread(new PayRunnable(this, strOrderInfo,
                handler));

        // start the pay.
        payThread.start();

        return true;
    }
}
