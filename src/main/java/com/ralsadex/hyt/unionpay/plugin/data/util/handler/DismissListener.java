package com.ralsadex.hyt.unionpay.plugin.data.util.handler;

import android.content.DialogInterface;

/**
 * Marks the owning handler as dismissed when the progress dialog is closed.
 */
final class DismissListener implements DialogInterface.OnDismissListener {
    private ResponseHandler owner;

    DismissListener(ResponseHandler responseHandler) {
        owner = responseHandler;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.dismissed = true;
    }
}
