package com.ralsadex.hyt.unionpay.plugin.http;

import android.content.Context;

import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.BaseRequest;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

public final class PayLauncher {
    private RequestManager activeRequest;
    private ResponseHandler initData;
    private Context context;
    private BaseRequest merchantData;
    private BaseResponse requestData;

    public PayLauncher(Context context) {
        this.context = context;
    }

    public final RequestManager getActiveRequest() {
        return this.activeRequest;
    }

    public final void launch() {
        this.activeRequest = new RequestManager(this.context);
        this.activeRequest.startRequest(
                this.initData,
                this.requestData,
                System.getProperty("unionpay.gateway.url",
                        "http://mobilepay.unionpaysecure.com/qzjy/GateWay/deal.action"),
                SessionManager.getInstance().getSessionId(),
                this.merchantData
                        .convertObjectToXmlString(this.merchantData),
                ConfigReader.getInstance().getFrontPubKeyId());
    }

    public final void setResponseHandler(ResponseHandler initData) {
        this.initData = initData;
    }

    public final void setRequest(BaseRequest merchantData) {
        this.merchantData = merchantData;
    }

    public final void setResponse(BaseResponse requestData) {
        this.requestData = requestData;
    }
}
