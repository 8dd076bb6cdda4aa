/*
 * Confirm listener for the exit dialog built by ExitClickListener; its only action is to close
 * that dialog, which leaves the payment flow where it was.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmDialog;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmListener;

/**
 * 
 * 
 * 顶部退出对话框取消事件处理实现
 * 
 */
final class DialogDismissCallback implements ConfirmListener {

    /**
     * The dialog this listener closes, which is the same instance the listener is attached to.
     */
    private final ConfirmDialog dialog;

    /**
     * @param listener
     *            ExitClickListener实例
     * @param dialog
     *            对话框
     */
    DialogDismissCallback(final ExitClickListener listener, final ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 
     * 取消操作
     */
    @Override
    public final void onConfirm() {
        dialog.dismiss();
    }
}
