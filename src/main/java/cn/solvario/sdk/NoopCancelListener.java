/*
 * Cancel listener that does nothing, so cancelling its dialog leaves the activity's state as it
 * was.
 */
package cn.solvario.sdk;

import android.content.DialogInterface;

class NoopCancelListener implements DialogInterface.OnCancelListener {
    final ChargeActivity owner;

    NoopCancelListener(ChargeActivity activity) {
        owner = activity;
    }

    public void onCancel(DialogInterface dialog) {
    }

}
