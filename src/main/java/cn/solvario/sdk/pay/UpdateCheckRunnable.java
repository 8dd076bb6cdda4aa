package cn.solvario.sdk.pay;

import android.content.pm.PackageInfo;
import android.os.Message;

/**
 * Background step of an update check. It posts message 2 to the owner's handler whether or not an
 * APK was saved.
 */
class UpdateCheckRunnable implements Runnable {
    final UpdateChecker owner;
    final boolean checkInstalled;
    final String packageName;

    UpdateCheckRunnable(UpdateChecker owner, boolean checkInstalled, String packageName) {
        this.owner = owner;
        this.checkInstalled = checkInstalled;
        this.packageName = packageName;
    }

    public void run() {
        PackageInfo packageInfo = null;
        // Package info is looked up only when checkInstalled is set; otherwise getApkPath receives
        // null.
        if (this.checkInstalled) {
            packageInfo = UpdateChecker.getPackageInfo(owner.context, packageName);
        }
        String str = owner.getApkPath(packageInfo);
        if (str != null) {
            owner.saveApk(owner.context, str, packageName);
        }
        Message message = new Message();
        message.what = 2;
        // UpdateHandler reads obj as the APK path.
        message.obj = packageName;
        owner.handler.sendMessage(message);
    }
}
