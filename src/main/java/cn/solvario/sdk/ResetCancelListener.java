/*
 * Clearing waiting on cancel makes ChargeResultHandler ignore the late charge reply and just hide
 * the progress dialog.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnCancelListener {
    final ChargeActivity owner;

    ResetCancelListener(ChargeActivity activity) {
        owner = activity;
    }

    public void onCancel(DialogInterface arg0) {
        owner.waiting = false;
    }
}
