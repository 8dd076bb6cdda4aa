/*
 * Handler that turns request messages into UI feedback: 1001 shows a progress dialog, 1002 carries
 * a result, 1004 a toast text and 1005 a cancel. The result path picks a success toast, an error
 * toast or a payment-timeout dialog by response code, and subclasses override showResponse and
 * hideProgress to add their own behaviour. The dismissed flag, set by DismissListener when the
 * progress dialog closes, lets a 1002 that arrives after a dismissal be dropped. Callers set title
 * and message before results arrive; they prefix or supply the toast text.
 */
package com.ralsadex.hyt.unionpay.plugin.data.util.handler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmDialog;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;

import java.util.HashMap;

public class ResponseHandler extends Handler {
    /**
     * Set true by DismissListener; cleared on each 1001 and when a 1002 is skipped.
     */
    public boolean dismissed = false;
    private Context context;
    private String message;
    private String title;
    /**
     * When false the dialog is neither shown nor dismissed, but 1002, 1004 and 1005 are still
     * handled below.
     */
    private boolean enabled = true;
    private Dialog dialog;

    public ResponseHandler(Context context, View itemView) {
        this.context = context;
        this.dismissed = false;
    }

    public final Dialog getDialog() {
        return dialog;
    }

    /**
     * Shows the preset message, not anything from the response; a null message shows an empty
     * toast.
     */
    public void showResponse(BaseResponse btr) {
        Toast.makeText(context, this.message == null ? "" : this.message, Toast.LENGTH_SHORT)
                .show();
    }

    public void showError(BaseResponse btr) {
        hideProgress();
        // Code 5309 appends a re-login prompt to the description; other codes show as
        // "title:description".
        if (btr.getRespCode().equals("5309")) {
            Toast.makeText(context, btr.getRespDesc() + ",请重新登录！", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context,
                    (this.title == null ? "" : this.title) + ":" + btr.getRespDesc(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void onCancelled() {
        hideProgress();
    }


    /**
     * Empty hook; every error, cancel and toast path calls it first, so subclasses can hide their
     * own progress UI.
     */
    public void hideProgress() {}


    public void showToast(String msg) {
        hideProgress();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void showTitledMessage(String message) {
        hideProgress();
        // When the title is null, the toast shows ":" followed by the message.
        Toast.makeText(context, (this.title == null ? "" : this.title) + ":" + message,
                Toast.LENGTH_SHORT).show();
    }

    public final void onNotice(String message) {

    }

    public final void setTitle(String title) {
        this.title = title;

    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setMessage(String message) {
        this.message = message;

    }

    @Override
    public void handleMessage(android.os.Message msg) {
        if (this.enabled) {
            switch (msg.what) {
                case 1001:
                    // The dialog is created once and reused, and the dismiss listener is attached
                    // only at creation.
                    if (this.dialog == null) {
                        this.dialog = Dialogs.createDialog(context);
                        dialog.setOnDismissListener(new DismissListener(this));
                    }
                    this.dismissed = false;
                    dialog.show();
                    break;
                case 1002:
                case 1004:
                case 1005:
                    if (this.dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    break;
            }
        }

        if (1002 == msg.what) {
            // A dismissal since the last 1001 drops this one result, and clearing the flag lets
            // the next result through.
            if (dismissed == true) {
                dismissed = false;
                return;
            }

            // Key "0" holds a text message and key "1" a BaseResponse; both may be present, and
            // the text is shown first.
            HashMap<String, Object> obj = (HashMap<String, Object>) msg.obj;
            if (obj != null && obj.size() > 0) {
                if (obj.containsKey("0")) {
                    showTitledMessage((String) obj.get("0"));
                }

                if (obj.containsKey("1")) {
                    BaseResponse btr = (BaseResponse) obj.get("1");
                    // "0000" is handled as success.
                    if ("0000".equals(btr.getRespCode())) {
                        showResponse(btr);
                    } else if ("3022".equals(btr.getRespCode())) {
                        hideProgress();
                        ConfirmDialog cd =
                                Dialogs.createDialog(context,
                                        1, "确定", null,
                                        "支付超时，请重新支付", null);
                        cd.setConfirmListener(new CleanupCallback(this));
                        Activity activity = (Activity) context;
                        if (activity != null && !activity.isFinishing()) {
                            cd.show();
                        }
                    } else {
                        showError(btr);
                    }
                }
            }
        }

        if (1004 == msg.what) {
            showToast((String) msg.obj);
        }

        // A cancel only hides progress, through onCancelled.
        if (1005 == msg.what) {
            Object cause = msg.obj;
            onCancelled();
        }
    }
}
