/*
 * Wraps one gateway call. The caller sets the request, the response object to be filled and the
 * handler to notify. launch then turns the request into XML and passes it, together with the
 * session id and the front key id from ConfigReader, to a new RequestManager, which runs the
 * exchange on its own thread.
 */
package com.ralsadex.hyt.unionpay.plugin.http;

import android.content.Context;

import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.BaseRequest;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

public final class PayLauncher {
    private RequestManager activeRequest;
    private ResponseHandler responseHandler;
    private Context context;
    private BaseRequest request;
    private BaseResponse response;

    public PayLauncher(Context context) {
        this.context = context;
    }

    /**
     * Returns the manager created by the latest launch, or null before the first launch.
     */
    public final RequestManager getActiveRequest() {
        return this.activeRequest;
    }

    /**
     * Each call creates a new RequestManager, so getActiveRequest follows only the most recent
     * request. setRequest must be called first, or turning the request into XML throws
     * NullPointerException. The handler and response are read here, so setting them after launch
     * has no effect on this call.
     */
    public final void launch() {
        this.activeRequest = new RequestManager(this.context);
        this.activeRequest.startRequest(
                this.responseHandler,
                this.response,
                System.getProperty("unionpay.gateway.url",
                        "http://mobilepay.unionpaysecure.com/qzjy/GateWay/deal.action"),
                SessionManager.getInstance().getSessionId(),
                this.request
                        .convertObjectToXmlString(this.request),
                ConfigReader.getInstance().getFrontPubKeyId());
    }

    public final void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public final void setRequest(BaseRequest request) {
        this.request = request;
    }

    public final void setResponse(BaseResponse response) {
        this.response = response;
    }
}
