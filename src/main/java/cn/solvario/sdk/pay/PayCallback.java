/*
 * Ties the Alipay service callback to the AlipayPayer that created it through the owner field.
 */
package cn.solvario.sdk.pay;

import com.alipay.android.app.IRemoteServiceCallback;

/**
 * The callback registered with the Alipay service for the time of one Pay call.
 */
class PayCallback implements IRemoteServiceCallback {
    final AlipayPayer owner;

    PayCallback(AlipayPayer owner) {
        this.owner = owner;
    }
}
