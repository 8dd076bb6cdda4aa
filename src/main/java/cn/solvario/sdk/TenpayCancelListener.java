/*
 * Cancel listener given to the Tenpay service installer; cancelling the install prompt does
 * nothing.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class TenpayCancelListener implements DialogInterface.OnCancelListener {
    final TenpayPaymentTask owner;

    TenpayCancelListener(TenpayPaymentTask task) {
        owner = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
