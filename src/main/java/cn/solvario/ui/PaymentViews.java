/*
 * Stateless static helpers for the card and web payment views.
 */
package cn.solvario.ui;

import android.widget.EditText;

import cn.solvario.sdk.model.PaymentChannel;
import cn.solvario.sdk.model.PaymentInfo;

/**
 * What the card and payment views share: reading the amount and building the order request.
 */
class PaymentViews {

    /** The whole yuan typed in the field, or 0 when it holds no number. */
    static int amount(EditText field) {
        try {
            // Spaces are trimmed first, so " 30 " reads as 30; a negative number is returned as is
            // and stopped by the callers' check.
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static PaymentInfo order(PaymentInfo info, PaymentChannel channel, int amount) {
        // Only orderInfo, imsi, payType and amount are set, so flag, card fields and phone start
        // empty.
        PaymentInfo order = new PaymentInfo();
        order.orderInfo = info.orderInfo;
        order.imsi = info.imsi;
        order.payType = channel.paymentId;
        order.amount = amount;
        return order;
    }
}
