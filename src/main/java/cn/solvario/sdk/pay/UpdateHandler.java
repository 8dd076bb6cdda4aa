/*
 * Reacts to UpdateCheckRunnable's message on the handler's thread: for what 2 it closes the
 * progress dialog and shows the install dialog for the APK path in obj. Other codes are ignored.
 */
package cn.solvario.sdk.pay;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateChecker owner;

    UpdateHandler(UpdateChecker owner) {
        this.owner = owner;
    }

    public void handleMessage(Message message) {
        // Exceptions are caught and printed, so a failure while showing the dialogs does not leave
        // the message loop.
        try {
            switch (message.what) {
                case 2: {
                    owner.dismissProgress();
                    String apkPath = (String) message.obj;
                    owner.showInstallDialog(owner.context, apkPath);
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
