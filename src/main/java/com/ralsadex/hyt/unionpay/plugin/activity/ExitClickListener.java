/*
 * Reacts to the exit button on the IndexActivity screen by building a two-button exit confirmation
 * dialog and showing it. The dialog's confirm listener is a DialogDismissCallback, which only
 * closes the dialog again.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmDialog;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;

/**
 * 
 * 点击退出按钮监听，弹出退出确认对话框
 * 
 */
final class ExitClickListener implements View.OnClickListener {

    private IndexActivity indexActivity;

    /**
     * @param indexActivity
     *            IndexActivity
     */
    ExitClickListener(final IndexActivity indexActivity) {
        this.indexActivity = indexActivity;
    }

    /**
     * @param btnView
     *            退出按钮
     */
    @Override
    public final void onClick(final View btnView) {
        // Only the view with id tcl_exitpay1 opens the dialog; clicks from any other view using
        // this listener do nothing.
        if (btnView.getId() == R.id.tcl_exitpay1) {
            final ConfirmDialog dialog = Dialogs.createDialog(indexActivity, 2,
                    "取消", "退出支付", "确定要退出支付吗?", null);
            dialog.setConfirmListener(new DialogDismissCallback(this, dialog));
            dialog.show();
        }
    }
}
