/*
 * Declares the three service calls. Stub attaches itself under DESCRIPTOR, so asInterface can
 * return it only from a local binder.
 */
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * STAND-IN for the binder interface of Alipay's payment service (bound by the action
 * "com.alipay.android.app.IAlixPay"). Only the members that cn.solvario.sdk.pay calls. The
 * service runs in-process: Stub.asInterface hands back the local binder and there is no remote
 * proxy. AlixPayStandIn is the service; see its header for how it starts.
 */
public interface IAlixPay extends IInterface {
    String Pay(String orderInfo) throws RemoteException;

    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IAlixPay {
        static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service behind binder, or null when binder is null or no local IAlixPay. */
        public static IAlixPay asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAlixPay ? (IAlixPay) local : null;
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
