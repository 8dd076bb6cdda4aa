/*
 * Button listener that ignores the click; an AlertDialog button still dismisses its dialog
 * afterwards.
 */
package cn.solvario.sdk.pay;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    DismissClickListener(UpdateChecker owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
