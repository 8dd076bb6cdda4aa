/*
 * Handles the server reply to the first password-reset step sent from UsrMngPassResetView. On
 * success it stops that page's SMS countdown, builds the step-two page through PageRegistry with
 * the returned security question and user name, and brings it to the front. On an error or a
 * titled message it keeps the user on step one and shows a fresh picture code. The step-one page
 * is shared state: this handler reads and clears its smsCodeHandler and edits its widgets
 * directly, so those widgets must already exist when the reply arrives.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.SecureQuestionResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class PassResetStep1Callback extends ResponseHandler {

    /**
     * The step-one page whose widgets and countdown this handler updates; it is set once in the
     * constructor.
     */
    private UsrMngPassResetView page;

    public PassResetStep1Callback(final UsrMngPassResetView page, final Context context, final View view) {
        super(context, view);
        this.page = page;
    }

    @Override
    public final void showResponse(final BaseResponse response) {
        // 终止计时器
        if (page.smsCodeHandler != null) {
            page.smsCodeHandler.resetCountdown();
            page.smsCodeHandler = null;
        }

        // The cast assumes the request behind this handler always answers with a
        // SecureQuestionResponse; any other type throws ClassCastException here.
        final SecureQuestionResponse secureQuestionResponse = (SecureQuestionResponse) response;
        PassResetStep2View step2View = (PassResetStep2View) PageRegistry.getView(page.context,
                page.flipper, "UsrMngPassResetStep2View");
        Bundle bundle = new Bundle();
        bundle.putString("question", secureQuestionResponse.getSecureQuestion());
        bundle.putString("userName", page.userName);
        step2View.setArguments(bundle);
        PassResetStep2View.setActionButton(step2View, null, false);
        page.bringToFront(step2View.getContentView());
        page.onPageSwitch();
        // The picture code is hidden once step one has passed; showError and showTitledMessage
        // make it visible again.
        page.validCodeEdit.setVisibility(View.GONE);
        page.validCodePic.setVisibility(View.GONE);
    }

    @Override
    public final void showError(final BaseResponse response) {
        // The base error handling runs first, and step one is reset below.
        super.showError(response);

        // 终止计时器
        if (page.smsCodeHandler != null) {
            page.smsCodeHandler.resetCountdown();
            page.smsCodeHandler = null;
        }

        page.validCodeEdit.setVisibility(View.VISIBLE);
        page.validCodePic.setVisibility(View.VISIBLE);
        // 刷新验证码
        page.validCodePic.refresh();

        // Both the SMS code and the picture code are cleared, so a failed attempt is retried with
        // fresh codes that match the refreshed picture.
        page.mobileMacEdit.setText("");
        page.validCodeEdit.setText("");
    }

    @Override
    public final void showTitledMessage(final String message) {
        page.validCodeEdit.setVisibility(View.VISIBLE);
        page.validCodePic.setVisibility(View.VISIBLE);
        // 刷新验证码
        page.validCodePic.refresh();
        super.showTitledMessage(message);
    }
}
