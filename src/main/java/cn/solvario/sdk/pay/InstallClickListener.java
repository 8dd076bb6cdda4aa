/*
 * On click, makes the downloaded APK at apkPath readable by other apps and opens the system
 * package installer on it.
 */
package cn.solvario.sdk.pay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class InstallClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;
    final String apkPath;
    final Context context;

    InstallClickListener(UpdateChecker owner, String apkPath, Context context) {
        this.owner = owner;
        this.apkPath = apkPath;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        SdkUtils.chmod("644", apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + this.apkPath), "application/vnd.android.package-archive");
        this.context.startActivity(intent);
    }
}
