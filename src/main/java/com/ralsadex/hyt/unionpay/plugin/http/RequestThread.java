/*
 * Runs one encrypted gateway exchange on a background thread and reports to a ResponseHandler
 * through Android messages. run sends a start message, encrypts the request XML with a DES key and
 * the front key id, posts it, and decrypts the reply into three parts. On success it fills the
 * caller's response object; otherwise it records the server's error code and text in a map. Every
 * exit path ends with one message: 1002 with the result map, 1004 with an error description, or
 * 1005 when an interrupt is pending. RequestManager supplies the context and the message flags and
 * receives the success flag.
 */
package com.ralsadex.hyt.unionpay.plugin.http;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.ralsadex.hyt.unionpay.plugin.crypto.Crypto;
import com.ralsadex.hyt.unionpay.plugin.crypto.CryptoUtils;
import com.ralsadex.hyt.unionpay.plugin.data.model.ConfigFileResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.RequestInfo;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.http.error.ErrorDetailException;
import com.ralsadex.hyt.unionpay.plugin.http.error.NetworkException;
import com.ralsadex.hyt.unionpay.plugin.http.error.RequestException;
import com.ralsadex.hyt.unionpay.plugin.http.error.ResponseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.crypto.SecretKey;

import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

public final class RequestThread extends Thread {
    /**
     * Target of every progress and result message from run; RequestHandler also sends a 1001
     * message to it.
     */
    ResponseHandler callback;
    /**
     * Set by RequestHandler on an arg1 3 message and returned by isInterrupted.
     */
    boolean cancelled;
    /**
     * Stored by RequestHandler on an arg1 1 message and released by it on an arg1 2 or 3 message.
     */
    CountDownLatch latch;
    private RequestManager owner;
    private RequestInfo responseTarget;
    private String requestXml;
    /**
     * Built by run. Key "1" holds the filled response object, while keys "0" and "ERROR_RSP_CODE"
     * hold the server's error text and code. It is null when no usable reply arrived.
     */
    private Map result;
    private String frontPubKeyId;

    public RequestThread(RequestManager owner, ResponseHandler callback,
            RequestInfo responseTarget, String requestXml, String frontPubKeyId) {
        this.owner = owner;
        this.callback = callback;
        this.responseTarget = responseTarget;
        this.requestXml = requestXml;
        this.frontPubKeyId = frontPubKeyId;
        this.cancelled = false;
        // Handler's no-argument constructor needs a Looper on the current thread, so a
        // RequestThread can only be constructed on a thread that has one, such as the main thread.
        new RequestHandler(this);
    }

    @Override
    public final boolean isInterrupted() {
        return this.cancelled;
    }

    @Override
    public final void run() {
        Message message;
        // Has no effect, because this thread was created without a Runnable target.
        super.run();
        this.result = null;
        Message msg = new Message();
        // The start message 1001 is sent before any encryption or network work.
        if (this.owner.sendStartMessage) {
            msg.what = 1001;
            this.callback.sendMessage(msg);
        }
        // Stays empty on the normal path; each catch block replaces it with the text sent in a
        // 1004 message.
        String errorDesc = "";
        try {
            Map responseMap;
            Context context = this.owner.context;
            RequestInfo responseObj = this.responseTarget;
            this.callback.isEnabled();
            // The same key is passed to both encrypt and decrypt, so the reply is decrypted with
            // the key used for this request.
            SecretKey secretKey = CryptoUtils.getDesKey();
            HttpPoster httpChannel = new HttpPoster();
            // An empty encryption result skips the post and leaves response empty, which leads to
            // a null result map.
            String param = Crypto.encrypt(this.frontPubKeyId, this.requestXml,
                    secretKey);
            String response = "";
            if (!TextUtils.isEmpty(param)) {
                // The gateway address can be overridden with the unionpay.gateway.url system
                // property, the same lookup PayLauncher uses.
                response = httpChannel.post(
                        System.getProperty("unionpay.gateway.url",
                        "http://mobilepay.unionpaysecure.com/qzjy/GateWay/deal.action"),
                        param);
            }
            if (TextUtils.isEmpty(response)) {
                responseMap = null;
            } else {
                // Decrypted parts: status flag, body or error code, error text.
                String[] parts = Crypto.decrypt(response, secretKey);
                // A null result, or any count other than exactly three parts, counts as no usable
                // reply.
                if (parts == null || parts.length != 3) {
                    responseMap = null;
                } else {
                    responseMap = new HashMap();
                    // Status "1" means success. Every & is escaped as &amp; before the XML is
                    // parsed into the caller's response object, which is filled in place and
                    // stored under key "1".
                    if (parts[0].equals("1")) {
                        parts[1] = parts[1].replaceAll("&", "&amp;");
                        responseObj.convertXmlStringToObject(parts[1],
                                responseObj);
                        // The serial number is read by string search. 16 is the length of
                        // pluginSerialNo=" so the substring starts at the value and ends at the
                        // next quote; for example, pluginSerialNo="A12" gives A12. The search runs
                        // on the escaped text, so an & in the value appears as &amp;. The cast
                        // requires a ConfigFileResponse for init replies.
                        if (parts[1].indexOf("PluginInit.Rsp") != -1) {
                            String rspXml = parts[1];
                            String serialNo = rspXml.substring(rspXml
                                    .indexOf("pluginSerialNo=\"") + 16, rspXml
                                    .length());
                            serialNo = serialNo.substring(0, serialNo.indexOf("\""));
                            ((ConfigFileResponse) responseObj)
                                    .setPluginSerialNo(serialNo);
                        }
                        responseMap.put("1", responseObj);
                    } else {
                        // Any other status stores the error text from the third part under "0" and
                        // the code from the second part under "ERROR_RSP_CODE".
                        responseMap.put("0", parts[2]);
                        responseMap.put("ERROR_RSP_CODE", parts[1]);
                    }
                }
            }
            this.result = responseMap;
            // Success is set before the checks, so an empty or malformed reply is also delivered
            // as a null map. When sendEndMessage is off, the result travels in the reused start
            // message object.
            this.owner.success = true;
            // When the interrupt status is set, the result is dropped and a 1005 message with no
            // payload is sent instead.
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                message = new Message();
                message.what = 1004;
                message.obj = errorDesc;
                this.callback.sendMessage(message);
            }
        } catch (RequestException e) {
            // Request-level failures report the fixed network-error text.
            this.owner.success = false;
            errorDesc = "网络异常，请稍后再试！";
            // On every failure path success is false, so the outcome is either 1005 for a pending
            // interrupt or 1004 carrying errorDesc.
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                msg = new Message();
                msg.what = 1004;
                msg.obj = errorDesc;
                this.callback.sendMessage(msg);
            }
        } catch (NoHttpResponseException e2) {
            // NoHttpResponseException, ConnectTimeoutException and SocketTimeoutException are
            // IOException subclasses, so their catches must stay ahead of the IOException catch.
            this.owner.success = false;
            errorDesc = "网络异常，请稍后再试！";
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                msg = new Message();
                msg.what = 1004;
                msg.obj = errorDesc;
                this.callback.sendMessage(msg);
            }
        } catch (ConnectTimeoutException e3) {
            // A connection timeout gives the same network-error text and the same message as the
            // other transport failures.
            this.owner.success = false;
            errorDesc = "网络异常，请稍后再试！";
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                msg = new Message();
                msg.what = 1004;
                msg.obj = errorDesc;
                this.callback.sendMessage(msg);
            }
        } catch (SocketTimeoutException e4) {
            // A socket read timeout is handled the same way, with the fixed network-error text.
            this.owner.success = false;
            errorDesc = "网络异常，请稍后再试！";
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                msg = new Message();
                msg.what = 1004;
                msg.obj = errorDesc;
                this.callback.sendMessage(msg);
            }
        } catch (IOException e5) {
            // Any other I/O failure during the post or while handling the reply falls back to the
            // same network-error text.
            this.owner.success = false;
            errorDesc = "网络异常，请稍后再试！";
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                msg = new Message();
                msg.what = 1004;
                msg.obj = errorDesc;
                this.callback.sendMessage(msg);
            }
        } catch (ErrorDetailException e6) {
            this.owner.success = false;
            // The exception's detail is put in parentheses after a fixed server-error text; for
            // example, a detail of E01 ends the text with (E01).
            errorDesc = new StringBuilder("服务端异常，请联系管理员(")
                    .append(e6.getDetail()).append(")").toString();
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                msg = new Message();
                msg.what = 1004;
                msg.obj = errorDesc;
                this.callback.sendMessage(msg);
            }
        } catch (ResponseException e7) {
            this.owner.success = false;
            // The exception's own message becomes the 1004 text; a null message is sent as null.
            errorDesc = e7.getMessage();
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                msg = new Message();
                msg.what = 1004;
                msg.obj = errorDesc;
                this.callback.sendMessage(msg);
            }
        } catch (NetworkException e8) {
            this.owner.success = false;
            // The NetworkException's message is passed on unchanged as the 1004 text.
            errorDesc = e8.getMessage();
            if (Thread.interrupted()) {
                this.result = null;
                message = new Message();
                message.what = 1005;
                message.obj = null;
                this.callback.sendMessage(message);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                msg = new Message();
                msg.what = 1004;
                msg.obj = errorDesc;
                this.callback.sendMessage(msg);
            }
        } catch (Throwable th) {
            // Catches everything else, including runtime failures such as a failed cast or string
            // search, and reports the network-error text.
            this.owner.success = false;
            errorDesc = "网络异常，请稍后再试！";
            if (Thread.interrupted()) {
                this.result = null;
                Message message2 = new Message();
                message2.what = 1005;
                message2.obj = null;
                this.callback.sendMessage(message2);
            } else if (this.owner.success) {
                if (this.owner.sendEndMessage) {
                    msg = new Message();
                    msg.what = 1002;
                }
                msg.obj = this.result;
                this.callback.sendMessage(msg);
            } else {
                this.result = null;
                Message message2 = new Message();
                message2.what = 1004;
                message2.obj = errorDesc;
                this.callback.sendMessage(message2);
            }
            // Errors are rethrown only after the failure message has been sent, so they still end
            // the thread, while exceptions stop here.
            if (th instanceof Error) {
                throw (Error) th;
            }
        }
    }
}
