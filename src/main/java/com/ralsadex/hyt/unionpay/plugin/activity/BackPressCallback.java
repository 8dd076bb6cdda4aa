/*
 * Confirm handler for alerts from LoadingActivity.showAlert. It reuses the activity's back-press
 * path, so confirming any such alert ends the plugin.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmListener;

final class BackPressCallback implements ConfirmListener {

    private LoadingActivity activity;

    BackPressCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    /**
     * 退出插件的操作
     */
    @Override
    public final void onConfirm() {
        activity.onBackPressed();
        System.gc();
    }
}
