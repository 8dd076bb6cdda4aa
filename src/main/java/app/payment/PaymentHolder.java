/*
 * Eagerly created singleton that exposes a payment callback bound to it.
 */
package app.payment;

import app.net.listener.PacketHandler;

/**
 * 支付管理
 */
public final class PaymentHolder {
	public static PaymentHolder instance = new PaymentHolder();

	public PacketHandler paymentCallback = new PaymentCallback(this);
}
