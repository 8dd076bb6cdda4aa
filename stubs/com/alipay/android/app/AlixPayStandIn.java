/*
 * Answers every Pay with a fixed status string, and records non-empty orders and registered
 * callbacks in public lists under the instance lock.
 */
package com.alipay.android.app;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for Alipay's payment service, a billing service: every Pay answers unpaid, as
 * "resultStatus={unpaid};memo={...};result={<order text>}", and an empty order is refused.
 * It keeps the orders it was asked to pay and the callbacks registered at the moment.
 * How it starts: in-process, no network. A test hands an instance to Robolectric as the binder
 * for the bind intent: shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
 * new Intent(IAlixPay.class.getName()), new ComponentName(...), new AlixPayStandIn()).
 */
public class AlixPayStandIn extends IAlixPay.Stub {
    public final List<String> orders = new ArrayList<String>();
    public final List<IRemoteServiceCallback> callbacks = new ArrayList<IRemoteServiceCallback>();

    public synchronized String Pay(String orderInfo) {
        if (orderInfo == null || orderInfo.length() == 0) {
            return "resultStatus={refused};memo={订单信息为空};result={}";
        }
        orders.add(orderInfo);
        return "resultStatus={unpaid};memo={未付款};result={" + orderInfo + "}";
    }

    public synchronized void registerCallback(IRemoteServiceCallback callback) {
        callbacks.add(callback);
    }

    public synchronized void unregisterCallback(IRemoteServiceCallback callback) {
        callbacks.remove(callback);
    }
}
