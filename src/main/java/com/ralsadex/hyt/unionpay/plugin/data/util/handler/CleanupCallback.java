/*
 * Confirm action for ResponseHandler's payment-timeout dialog: it calls
 * IndexActivity.finishWithResult() and then asks the VM for garbage collection; the handler passed
 * in is not kept.
 */
package com.ralsadex.hyt.unionpay.plugin.data.util.handler;

import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmListener;

/**
 * 超时回调
 */
final class CleanupCallback implements ConfirmListener {
    CleanupCallback(ResponseHandler handler) {}

    @Override
    public final void onConfirm() {
        IndexActivity.finishWithResult();
        System.gc();
    }
}
