/*
 * Prepares the plugin APK on a background thread. When missingPluginAsset returns an asset name,
 * saveApk writes that asset to apkPath. Either way, a message with what 2 and apkPath in obj is
 * sent to owner.handler; what 2 is the code UpdateHandler matches.
 */
package cn.solvario.sdk.pay;

import android.content.pm.PackageInfo;
import android.os.Message;

class UpdateCheckRunnable implements Runnable {
    final UpdateChecker owner;
    final boolean checkInstalled;
    final String apkPath;

    UpdateCheckRunnable(UpdateChecker owner, boolean checkInstalled, String apkPath) {
        this.owner = owner;
        this.checkInstalled = checkInstalled;
        this.apkPath = apkPath;
    }

    public void run() {
        PackageInfo packageInfo = null;
        // Package info is looked up only when checkInstalled is set; otherwise missingPluginAsset receives
        // null.
        if (this.checkInstalled) {
            packageInfo = UpdateChecker.getPackageInfo(owner.context, apkPath);
        }
        String asset = owner.missingPluginAsset(packageInfo);
        // A null asset means nothing is written, but the message is still sent.
        if (asset != null) {
            owner.saveApk(owner.context, asset, apkPath);
        }
        Message message = new Message();
        message.what = 2;
        message.obj = apkPath;
        owner.handler.sendMessage(message);
    }
}
