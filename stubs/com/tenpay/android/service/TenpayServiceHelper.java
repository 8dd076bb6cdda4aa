/*
 * Reports any requested version up to SERVICE_VERSION as installed and cancels any install request
 * at once; pay refuses orders lacking either id, otherwise copies the order into the shared static
 * orders list under its lock and posts a fixed URL-encoded JSON reply to the caller's handler.
 */
package com.tenpay.android.service;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for Tenpay's payment service helper, a billing service. Only the members that
 * cn.solvario.sdk.TenpayPaymentTask calls. The stand-in counts as installed up to
 * SERVICE_VERSION; pay takes an order with token_id and bargainor_id and answers unpaid:
 * the handler gets message what with the URL-encoded JSON {statusCode:"1", info:"未付款",
 * result:<token_id>}. An order without both ids is refused (pay returns false, no message).
 * How it starts: in-process, no network; the SDK constructs it itself. Orders it was given
 * stand in the static list orders.
 */
public class TenpayServiceHelper {
    public static final int SERVICE_VERSION = 9;
    public static final List<HashMap<String, String>> orders = new ArrayList<HashMap<String, String>>();

    private final Context context;
    private boolean logEnabled = true;

    public TenpayServiceHelper(Context context) {
        this.context = context;
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    public boolean isTenpayServiceInstalled(int version) {
        return version <= SERVICE_VERSION;
    }

    /** Nothing can be installed on this machine: the install counts as cancelled. */
    public void installTenpayService(DialogInterface.OnCancelListener listener, String path) {
        if (listener != null) {
            listener.onCancel(null);
        }
    }

    public boolean pay(HashMap<String, String> params, Handler handler, int what) {
        String token = params.get("token_id");
        String bargainor = params.get("bargainor_id");
        if (token == null || token.length() == 0 || bargainor == null || bargainor.length() == 0) {
            return false;
        }
        synchronized (orders) {
            orders.add(new HashMap<String, String>(params));
        }
        try {
            JSONObject reply = new JSONObject();
            reply.put("statusCode", "1");
            reply.put("info", "未付款");
            reply.put("result", token);
            Message message = handler.obtainMessage(what, URLEncoder.encode(reply.toString(), "UTF-8"));
            handler.sendMessage(message);
            return true;
        } catch (JSONException e) {
            return false;
        } catch (java.io.UnsupportedEncodingException e) {
            return false;
        }
    }
}
