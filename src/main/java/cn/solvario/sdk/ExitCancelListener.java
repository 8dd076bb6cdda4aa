/*
 * Makes cancelling the dialog close the activity and set exitRequested, so a pending channel load
 * finishes instead of updating the screen.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {
    final ChargeActivity owner;

    ExitCancelListener(ChargeActivity activity) {
        owner = activity;
    }

    public void onCancel(DialogInterface arg0) {
        owner.exitRequested = true;
        owner.finish();
    }
}
