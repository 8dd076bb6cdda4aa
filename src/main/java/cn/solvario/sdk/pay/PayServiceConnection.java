/*
 * Receives the binding to the payment service and hands it to AlipayPayer, waking the PayRunnable
 * that waits on lock.
 */
package cn.solvario.sdk.pay;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

class PayServiceConnection implements ServiceConnection {
    final AlipayPayer owner;

    PayServiceConnection(AlipayPayer owner) {
        this.owner = owner;
    }

    public void onServiceConnected(ComponentName name,
                                   IBinder binder) {
        // Setting service and notifying inside the same lock means the waiting thread finds the
        // binder as soon as it wakes.
        synchronized (owner.lock) {
            owner.service = IAlixPay.Stub.asInterface(binder);
            owner.lock.notify();
            return;
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        owner.service = null;
    }
}
