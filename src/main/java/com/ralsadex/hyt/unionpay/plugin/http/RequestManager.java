/*
 * Holds the settings and the outcome shared with RequestThread: the context, whether the start
 * (1001) and end (1002) messages are sent, and a success flag that the thread writes.
 */
package com.ralsadex.hyt.unionpay.plugin.http;

import android.content.Context;

import com.ralsadex.hyt.unionpay.plugin.data.service.RequestInfo;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;

public final class RequestManager {
    Context context;
    /**
     * Both constructors set the two message flags to true and success to false; RequestThread
     * reads and writes these fields directly.
     */
    boolean sendEndMessage;
    boolean sendStartMessage;
    boolean success;
    private RequestThread requestThread;

    public RequestManager() {
        this.success = false;
        this.sendStartMessage = true;
        this.sendEndMessage = true;
    }

    public RequestManager(Context context) {
        this.success = false;
        this.sendStartMessage = true;
        this.sendEndMessage = true;
        this.context = context;
    }

    public final RequestThread getThread() {
        return this.requestThread;
    }

    public final void startRequest(ResponseHandler callback,
            RequestInfo responseTarget, String url, String sessionId,
            String requestXml, String frontPubKeyId) {
        // Each call builds and starts a fresh thread, and requestThread keeps only the latest one
        // for getThread.
        this.requestThread = new RequestThread(this, callback, responseTarget,
                requestXml, frontPubKeyId);
        this.requestThread.start();
    }
}
