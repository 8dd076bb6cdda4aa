/*
 * Runs when the user confirms the reset-success dialog. It dismisses the dialog, resets the
 * FastPayStep1View login page with the user name filled in, goes back to that page and clears the
 * step-two inputs. It reaches step two through owner.owner, so the callback's owner field must
 * stay set.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

/**
 * 修改密码成功响应事件<br>
 * 跳转到登录界面的第一页
 */
final class PassResetSuccessListener implements ConfirmListener {

    private PassResetSubmitCallback owner;

    private final ConfirmDialog dialog;

    PassResetSuccessListener(final PassResetSubmitCallback owner,
            final ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        dialog.dismiss();
        final FastPayStep1View loginView = (FastPayStep1View) PageRegistry
                .getView(owner.owner.context,
                        owner.owner.flipper,
                        "FastPayStep1View");
        FastPayStep1View.setActionButton(loginView, "退出支付", true);
        loginView.setArguments(null);
        loginView.loginNameInput.setText(owner.owner.userName);
        owner.owner.backTo(loginView.getContentView());
        owner.owner.onPageSwitch();
    }
}
