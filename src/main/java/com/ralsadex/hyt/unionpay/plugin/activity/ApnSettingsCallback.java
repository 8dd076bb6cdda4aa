/*
 * Confirm action for the dialog that warns about the mobile access point: it opens the system APN
 * settings screen and then closes the loading activity.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.content.Intent;
import android.provider.Settings;

import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmListener;

final class ApnSettingsCallback implements ConfirmListener {

    private LoadingActivity activity;

    ApnSettingsCallback(LoadingActivity activity) {
        this.activity = activity;
    }

    /**
     * 打开APN设置界面操作
     */
    @Override
    public final void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
        activity.startActivityForResult(intent, 0);
        activity.finish();
        System.gc();
    }
}
