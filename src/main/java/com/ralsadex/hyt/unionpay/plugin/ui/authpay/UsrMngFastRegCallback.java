/*
 * Handles the reply to the one-step express registration request sent from the first registration
 * page. On success it passes the reply to the step-3 page and brings that page forward. On failure
 * it shows the reply's description in a one-button dialog.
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
 * 常快捷支付平台注册 callback
 */
final class UsrMngFastRegCallback extends ResponseHandler {
    /**
     * The first registration page; its context and flipper are used to look up and show the step-3
     * page.
     */
    private UsrMngFastRegView container;

    public UsrMngFastRegCallback(UsrMngFastRegView container, Context context, View indicator) {
        super(context, indicator);
        this.container = container;
    }

    @Override
    public final void showResponse(BaseResponse rsp) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserRegisterExpressRspInfo", rsp);
        UsrMngFastRegStep3View step3View = (UsrMngFastRegStep3View) PageRegistry.getView(container.context, container.flipper, "UsrMngFastRegStep3View");
        // Arguments are set before the page is shown. The step-3 page reads this entry as a
        // MerchantOrder, so the reply must be one.
        step3View.setArguments(bundle);
        UsrMngFastRegStep3View.setActionButton(null, null, false);
        container.bringToFront(step3View.getContentView());
    }

    @Override
    public final void showError(BaseResponse rsp) {
        // The base handler's error handling runs first, then the dialog with the server's
        // description.
        super.showError(rsp);
        // 个人用户没有注册成功
        Dialogs.createDialog(container.context, 1, "确定", null, rsp.getRespDesc(), null).show();

    }

}
