/*
 * check shows a progress dialog and hands the work to UpdateCheckRunnable on a new thread. The
 * helpers here test the file at apkPath, name the asset to copy, write it out, and end the flow
 * with dismissProgress and showInstallDialog. progress is the state the steps share: check sets it
 * and dismissProgress clears it.
 */
package cn.solvario.sdk.pay;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Offers to install the payment plugin bundled in the assets: it copies the APK to a file and asks
 * the user to install it.
 */
public class UpdateChecker {
    /**
     * Path inside the app's assets, opened with AssetManager.open by saveApk.
     */
    static final String PLUGIN_ASSET = "solvario_res/pay_plugin.apk";

    Context context;
    Handler handler = new UpdateHandler(this);
    private ProgressDialog progress;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * Checks on its own thread whether apkPath holds the plugin (when checkInstalled is set),
     * writes it there when not, then offers to install it.
     */
    public void check(boolean checkInstalled, String apkPath) {
        // The dialog is made before the worker starts, so it already exists when the worker's
        // steps run.
        progress = SdkUtils.showProgressDialog(context, null, "正在检查支付插件...", false, false);
        new Thread(new UpdateCheckRunnable(this, checkInstalled, apkPath)).start();
    }

    /** The information of the APK file at path, or null when no readable APK is there. */
    static PackageInfo getPackageInfo(Context context, String path) {
        // Flags 0 asks only for basic package data; a missing or unparseable file gives null.
        return context.getPackageManager().getPackageArchiveInfo(path, 0);
    }

    /** The bundled plugin's asset name when the file holds none, else null. */
    String missingPluginAsset(PackageInfo packageInfo) {
        // Only a null result leads to a copy; an APK of any package or version counts as present.
        return packageInfo == null ? PLUGIN_ASSET : null;
    }

    /** Copies the asset to path; returns whether the whole file was written. */
    boolean saveApk(Context context, String asset, String path) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getAssets().open(asset);
            out = new FileOutputStream(path);
            // Copies in 8 KB blocks; read returns -1 at the end of the asset, which stops the
            // loop.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing sits in finally, so a failed copy still releases the streams; a close error
            // is only logged and does not change the returned result.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second call does nothing.
        progress = null;
    }

    void showInstallDialog(Context context, String apkPath) {
        // Both buttons get listeners that hold this checker; the install one also gets apkPath and
        // context to act on the copied file.
        new AlertDialog.Builder(context)
                .setTitle("安装提示")
                .setMessage("支付需要先安装支付插件，是否现在安装？")
                .setPositiveButton("立即安装", new InstallClickListener(this, apkPath, context))
                .setNegativeButton("取消", new DismissClickListener(this))
                .show();
    }
}
