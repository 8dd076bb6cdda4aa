/*
 * Handles the reply to the mobile-number change sent from UpdateMblnoView. In either case it first
 * stops and drops the page's SMS countdown. Success then shows a confirm dialog handled by
 * UpdateMblnoSuccessListener. An error clears the page's inputs before the base error handling
 * runs.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;

// 更改手机号码callback
final class UpdateMblnoCallback extends ResponseHandler {

    UpdateMblnoView owner;

    public UpdateMblnoCallback(final UpdateMblnoView owner,
            final Context context, final View view) {
        super(context, view);
        this.owner = owner;
    }

    @Override
    public final void showResponse(final BaseResponse response) {
        // 终止计时器
        if (owner.smsCodeHolder != null) {
            owner.smsCodeHolder.resetCountdown();
            // After this is nulled, UpdateMblnoView's confirm button asks for a new SMS code
            // before it allows another attempt.
            owner.smsCodeHolder = null;
        }

        ConfirmDialog dialog = Dialogs.createDialog(
                owner.context, 1, "确定", "", "手机号码修改成功！",
                null);
        dialog.setConfirmListener(new UpdateMblnoSuccessListener(this, dialog));
        dialog.show();
    }

    @Override
    public final void showError(final BaseResponse response) {
        // 终止计时器
        if (owner.smsCodeHolder != null) {
            owner.smsCodeHolder.resetCountdown();
            owner.smsCodeHolder = null;
        }
        owner.onPageSwitch();
        super.showError(response);
    }
}
