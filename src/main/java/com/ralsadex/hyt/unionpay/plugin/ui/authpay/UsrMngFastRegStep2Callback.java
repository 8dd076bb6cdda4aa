/*
 * Handles the reply to the express registration request sent from the second registration page. On
 * success it forwards the reply, plus the password that page kept, to the step-3 page and shows
 * it. On failure it shows the reply's description in a one-button dialog.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

/**
 * 常快捷支付平台注册第二步 callback
 */
final class UsrMngFastRegStep2Callback extends ResponseHandler {
    private UsrMngFastRegStep2View container;

    public UsrMngFastRegStep2Callback(UsrMngFastRegStep2View container, Context context, View indicator) {
        super(context, indicator);
        this.container = container;
    }

    @Override
    public final void showResponse(BaseResponse rsp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserRegisterExpressRspInfo", rsp);
        // The password comes from the step-2 page's package-private field, which that page set
        // from the bundle passed by the first page.
        bundle.putString("password", container.password);
        UsrMngFastRegStep3View step3View = (UsrMngFastRegStep3View) PageRegistry.getView(container.context, container.flipper, "UsrMngFastRegStep3View");
        step3View.setArguments(bundle);
        UsrMngFastRegStep3View.setActionButton(null, null, false);
        container.bringToFront(step3View.getContentView());
    }

    /**
     * Unlike the first-step callback, this does not call the base showError, so this method only
     * shows the dialog.
     */
    @Override
    public final void showError(BaseResponse rsp) {

        // 个人用户没有注册成功
        Dialogs.createDialog(container.context, 1, "确定", null, rsp.getRespDesc(), null).show();

    }

}
