/*
 * Supplies an empty cancel listener for the progress dialog built in SdkUtils.
 */
package cn.solvario.sdk.pay;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    CancelListener() {
    }

    public void onCancel(DialogInterface dialog) {
    }
}
