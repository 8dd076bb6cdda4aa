/*
 * Handles the reply to the reset request sent by PassResetStep2View. Success shows a confirm
 * dialog whose PassResetSuccessListener moves to the login page. An error shows the server's
 * description and clears step two's inputs; this path does not call the base showError.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;

// 修改密码提交callback
// 修改密码成功，显示dialog。
final class PassResetSubmitCallback extends ResponseHandler {

    /**
     * Package-visible so PassResetSuccessListener can reach the step-two page's context, flipper
     * and user name through it.
     */
    PassResetStep2View owner;

    public PassResetSubmitCallback(final PassResetStep2View owner,
            final Context context, final View view) {
        super(context, view);
        this.owner = owner;
    }

    @Override
    public final void showResponse(final BaseResponse response) {
        ConfirmDialog confirmDialog = Dialogs
                .createDialog(owner.context, 1, "确定", null,
                        "重置密码成功，跳转向登录界面", null);
        confirmDialog.setConfirmListener(new PassResetSuccessListener(this, confirmDialog));
        confirmDialog.show();
    }

    @Override
    public final void showError(final BaseResponse response) {
        Dialogs.createDialog(owner.context, 1, "确定", null,
                response.getRespDesc(), null).show();
        owner.onPageSwitch();
    }
}
