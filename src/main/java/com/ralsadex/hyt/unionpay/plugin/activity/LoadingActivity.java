/*
 * Startup screen of the payment plugin. onCreate resets the shared SessionManager, animates the
 * progress bar, and loads the local configuration through loadConfig. It then checks the no-trade
 * window and the network before calling startDeviceRequest, which puts device and order data in
 * the session and sends the init request. Response handlers in this package work through the
 * package fields here: retry counters, the loading thread that a back press interrupts, and
 * showAlert, whose confirm always runs onBackPressed. onBackPressed hands a not-completed result
 * to the merchant's return activity and clears all shared state.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.SeekBar;

import com.ralsadex.hyt.unionpay.plugin.R;
import android.util.Base64;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.TerminalInfo;
import com.ralsadex.hyt.unionpay.plugin.data.merchant.PayResultRequest;
import com.ralsadex.hyt.unionpay.plugin.data.model.OrderResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmDialog;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 插件启动页Activity
 * 
 */
public class LoadingActivity extends Activity {

    /**
     * Set to true by PaymentCallback just before IndexActivity is started.
     */
    boolean indexStarted = false;

    // 加载插件数据线程
    Thread loadThread;

    // 获取支持银行列表(类型1)失败重试次数
    int debitRetryCount;

    // 获取支持银行列表(类型2)失败重试次数
    int creditRetryCount;

    // 根据订单信息发起订单检查请求
    static void startOrderCheck(LoadingActivity activity, OrderInfo orderInfo) {
        // The response goes to PaymentCallback, which moves on to IndexActivity on success and
        // shows an alert on failure.
        PluginRequester requester = new PluginRequester(activity,
                new PaymentCallback(activity, activity, activity.getCurrentFocus()));
        requester.checkOrder(orderInfo.getBankActivityId(), orderInfo.getMerchantId(), orderInfo.getOrderNo(),
                orderInfo.getOrderTime(), orderInfo.getSign());
        // Keeps the request's thread so that onBackPressed can interrupt it while the check is
        // still running.
        activity.loadThread = requester.getLauncher().getActiveRequest().getThread();
    }

    // 获取支持银行列表(类型1)
    static void requestDebitBanks(LoadingActivity activity) {
        // The debit and credit lists use separate handlers and separate retry counters, so
        // failures of one list do not use up the other's retries.
        PluginRequester requester = new PluginRequester(activity, new ConfigRetryCallback(activity, activity,
                activity.getWindow().getDecorView()));
        requester.getBanks("1");
    }

    // 获取支持银行列表(类型2)
    static void requestCreditBanks(LoadingActivity activity) {
        PluginRequester requester = new PluginRequester(activity, new OnlineRetryCallback(activity, activity,
                activity.getWindow().getDecorView()));
        requester.getBanks("2");
    }

    /**
     * 
     * 显示默认弹出对话框
     */
    final void showAlert(final String msg) {
        // Dialog type 1 with a single "确定" label; no second button label is given.
        final ConfirmDialog dialog = Dialogs.createDialog(this, 1, "确定", null, msg,
                null);
        // Confirming runs onBackPressed through BackPressCallback, so every alert shown here ends
        // the plugin and reports an unfinished payment to the return activity when one was given.
        dialog.setConfirmListener(new BackPressCallback(this));
        dialog.show();
    }

    /**
     * Builds the terminal and order data that the init request needs, then sends it. onCreate
     * calls it when the network type is NETWORK_OTHER and trading is allowed.
     */
    final void startDeviceRequest() {
        TerminalInfo terminalInfo = new TerminalInfo();
        terminalInfo.setDeviceId(((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId());
        terminalInfo.setOsVersion("Android" + Build.VERSION.RELEASE);
        String model = Build.MODEL;
        // The model name is capped at 60 characters by keeping its end: a 75-character model keeps
        // characters 15 to 74.
        if (model.length() > 60) {
            model = model.substring(model.length() - 60);
        }
        terminalInfo.setModel(model);

        SessionManager.getInstance().setTerminalInfo(terminalInfo);

        // An order already in the session is reused; otherwise it is built from the Intent.
        // Because onCreate clears the session first, a fresh launch takes the Intent path.
        OrderInfo orderInfo = SessionManager.getInstance().getOrderInfo();
        if (orderInfo == null) {
            // 从Intent中取出参数放入上下文信息
            Bundle data = getIntent().getExtras();
            // The caller passes the order as an XML string under the "xml" extra. The merchant id,
            // order number, order time and signature are copied from the parsed PayResultRequest.
            String xmlStr = data.getString("xml");
            PayResultRequest pr = new PayResultRequest();
            PayResultRequest or = (PayResultRequest) pr.convertXmlStringToObject(xmlStr, pr);
            orderInfo = new OrderInfo();
            orderInfo.setMerchantId(or.getMerchantId());
            orderInfo.setOrderNo(or.getMerchantOrderId());
            orderInfo.setOrderTime(or.getMerchantOrderTime());
            orderInfo.setSign(or.getSign());
            // The optional "ActivityName" extra is a class name that onBackPressed later launches
            // to send the result back.
            if (!TextUtils.isEmpty(data.getString("ActivityName"))) {
                orderInfo.setReturnActivity(data.getString("ActivityName"));
            }
        }
        SessionManager.getInstance().setOrderInfo(orderInfo);
        // PluginInitHandler receives the init response, and the request's thread is kept for
        // onBackPressed, as in startOrderCheck.
        PluginRequester requester = new PluginRequester(this, new PluginInitHandler(this, this, this.getCurrentFocus()));
        requester.initPlugin(orderInfo.getMerchantId());
        loadThread = requester.getLauncher().getActiveRequest().getThread();
    }

    /**
     * Reads the configuration from the private file tcl.unionpay.config.cig. If the file does not
     * exist, it is first created from the embedded text. The Base64-decoded bytes are then passed
     * to ConfigReader.parseConfig. The file therefore holds Base64 text, which is decoded on every
     * read.
     */
    protected final void loadConfig() {
        FileOutputStream openFileOutput = null;
        InputStream bin;
        FileInputStream fin = null;
        try {
            fin = this.openFileInput("tcl.unionpay.config.cig");
        } catch (FileNotFoundException e1) {
            try {
                openFileOutput = this.openFileOutput("tcl.unionpay.config.cig", Context.MODE_PRIVATE);
                // The embedded text is written as is, so the file holds exactly what the read step
                // below decodes.
                bin = new ByteArrayInputStream(
                        "PD94bWwgdmVyc2lvbj0iMS4wIiBlbmNvZGluZz0iVVRGLTgiPz4NCjxjb25maWcgdmVyc2lvbj0iMjAxMTEyMTUuMCI+DQogICAgPGZyb250UHViS2V5IHZlcnNpb249IjIwMTEwODIyLjAiPg0KICAgICAgICA8b25lbGluZT48IVtDREFUQVtNSUdmTUEwR0NTcUdTSWIzRFFFQkFRVUFBNEdOQURDQmlRS0JnUUNvd25OQ29objN3NElKZ0Rsemg2cFp3RVNmQnd3OWtKb0JhS0hvVTFBNEhVRjRxbXRFdEN4TjhlU2gzMW9BWG03dG9MSEs5U3l4SjFWSmkvd1J3Vkx4UjdYVUNCMUdBR1gvZmQ5VGtoZThMN2dZMG1vd01xNG9TZFBQYmJmL05SSFBXY3FrQ21oTWtqaGMzdmdKNlVOQlFSSHJwUllZTHNEZzdVaEFPay9JRFFJREFRQUJdXT48L29uZWxpbmU+DQogICAgICAgIDxuPmE4YzI3MzQyYTIxOWY3YzM4MjA5ODAzOTczODdhYTU5YzA0NDlmMDcwYzNkOTA5YTAxNjhhMWU4NTM1MDM4MWQ0MTc4YWE2YjQ0YjQyYzRkZjFlNGExZGY1YTAwNWU2ZWVkYTBiMWNhZjUyY2IxMjc1NTQ5OGJmYzExYzE1MmYxNDdiNWQ0MDgxZDQ2MDA2NWZmN2RkZjUzOTIxN2JjMmZiODE4ZDI2YTMwMzJhZTI4NDlkM2NmNmRiN2ZmMzUxMWNmNTljYWE0MGE2ODRjOTIzODVjZGVmODA5ZTk0MzQxNDExMWViYTUxNjE4MmVjMGUwZWQ0ODQwM2E0ZmM4MGQ8L24+DQogICAgICAgIDxlPjAxMDAwMTwvZT4NCiAgICAgICAgPC9mcm9udFB1YktleT4NCiAgICA8dXBvcFB1YktleSB2ZXJzaW9uPSIyMDExMDMyNS4wIj4NCiAgICAgICAgPG9uZWxpbmU+PCFbQ0RBVEFbTUlHZk1BMEdDU3FHU0liM0RRRUJBUVVBQTRHTkFEQ0JpUUtCZ1FEUTY0UDNUdmZpZWQranhMVXB4MWRQellIUzVyU2NCQTZkTUhlb3d2Y3E0T0pMS1RyQ1Y4T25CaVBIRVB2VDd1SSt3dktVa01oa3ltUG9vRzlPZ2ZvRlNTeE1QVnhiSGFnNGk5MURVUlRFSnJwUjRrTlo1ZEZZeDE0dGJqNlpKeFM2MEwzM0lWYWQxdElTZlpxZzlKbG14Qzd2QlJISDVQNmVPUDU2TnQzWklRSURBUUFCXV0+PC9vbmVsaW5lPg0KICAgICAgICA8bj5kMGViODNmNzRlZjdlMjc5ZGZhM2M0YjUyOWM3NTc0ZmNkODFkMmU2YjQ5YzA0MGU5ZDMwNzdhOGMyZjcyYWUwZTI0YjI5M2FjMjU3YzNhNzA2MjNjNzEwZmJkM2VlZTIzZWMyZjI5NDkwYzg2NGNhNjNlOGEwNmY0ZTgxZmEwNTQ5MmM0YzNkNWM1YjFkYTgzODhiZGQ0MzUxMTRjNDI2YmE1MWUyNDM1OWU1ZDE1OGM3NWUyZDZlM2U5OTI3MTRiYWQwYmRmNzIxNTY5ZGQ2ZDIxMjdkOWFhMGY0OTk2NmM0MmVlZjA1MTFjN2U0ZmU5ZTM4ZmU3YTM2ZGRkOTIxPC9uPg0KICAgICAgICA8ZT4wMTAwMDE8L2U+DQogICAgPC91cG9wUHViS2V5Pg0KICAgIDxiaW5kQ2FyZENvdW50PjEwPC9iaW5kQ2FyZENvdW50Pg0KICAgIDxhbGxvd1VwZGF0ZT4xPC9hbGxvd1VwZGF0ZT4NCiAgICA8YWxsb3dCYWxhbmNlPjE8L2FsbG93QmFsYW5jZT4NCiAgICA8cGF5bWVudE1ldGhvZD4NCgkgICAgPGl0ZW0+MTwvaXRlbT4NCgkgICAgPGl0ZW0+MjwvaXRlbT4NCgkgICAgPGl0ZW0+MzwvaXRlbT4NCiAgICA8L3BheW1lbnRNZXRob2Q+DQogICAgPHNlcnZlclRpbWVvdXQ+MTIwMDAwPC9zZXJ2ZXJUaW1lb3V0Pg0KICAgIDxub1RyYWRlVGltZT4yMzUwLTAwNTA8L25vVHJhZGVUaW1lPg0KICAgIDxzZWN1cmVRdWVzdGlvbj4NCiAgICAJCTxpdGVtPuaCqOeItuS6sueahOWnk+WQjTwvaXRlbT4NCgkgICAgPGl0ZW0+5oKo54i25Lqy55qE55Sf5pelPC9pdGVtPg0KCQkJPGl0ZW0+5oKo5q+N5Lqy55qE5aeT5ZCNPC9pdGVtPg0KCQkJPGl0ZW0+5oKo5q+N5Lqy55qE55Sf5pelPC9pdGVtPg0KCQkJPGl0ZW0+5oKo6YWN5YG255qE5aeT5ZCNPC9pdGVtPg0KCQkJPGl0ZW0+5oKo6YWN5YG255qE55Sf5pelPC9pdGVtPg0KICAgIDwvc2VjdXJlUXVlc3Rpb24+DQogICA8L2NvbmZpZz4="
                                .getBytes());
                // available() on a ByteArrayInputStream gives the bytes left, here the whole
                // string, so a single read copies all of it.
                byte[] buf = new byte[bin.available()];
                bin.read(buf);
                openFileOutput.write(buf);
                openFileOutput.close();
            } catch (FileNotFoundException e) {
                showAlert("配置文件读取失败，请重试。");
            } catch (IOException e) {
                showAlert("配置文件读取失败，请重试。");
            }
        }
        // After a first-run write, the file is opened again for reading.
        if (fin == null) {
            try {
                fin = this.openFileInput("tcl.unionpay.config.cig");
            } catch (FileNotFoundException e) {
                showAlert("配置文件读取失败，请重试。");
            }
        }
        try {
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            // Flag 0 is Base64.DEFAULT.
            ConfigReader.getInstance().parseConfig(Base64.decode(buffer, 0));
            fin.close();
        } catch (IOException e) {
            showAlert("配置文件读取失败，请重试。");
            // Deleting the file after a read error makes the next launch write it again from the
            // embedded text.
            this.deleteFile("tcl.unionpay.config.cig");
        }
    }

    /**
     * Leaves the plugin. It stops the loading request and, when a return activity was given, hands
     * it an unfinished-payment result. It then clears shared state and finishes through the normal
     * back handling.
     */
    @Override
    public void onBackPressed() {
        if (LoadingActivity.this.loadThread != null) {
            LoadingActivity.this.loadThread.interrupt();
        }
        OrderInfo orderRiskinfo = SessionManager.getInstance().getOrderInfo();
        if (orderRiskinfo != null && !TextUtils.isEmpty(orderRiskinfo.getReturnActivity())) {
            Intent intent;
            try {
                // The return activity is loaded by class name. An unknown name becomes a
                // RuntimeException, and in that case the session is not cleared.
                intent = new Intent(this, Class.forName(orderRiskinfo.getReturnActivity()));
                OrderResponse orderResponse = new OrderResponse();
                orderResponse.setApplication("LanchPay.Rsp");
                orderResponse.setMerchantId(orderRiskinfo.getMerchantId());
                orderResponse.setMerchantOrderId(orderRiskinfo.getOrderNo());
                orderResponse.setMerchantOrderTime(orderRiskinfo.getOrderTime());
                // Response code "-9999" with its description reports the payment as not completed,
                // and the order fields are echoed from the session.
                orderResponse.setRespCode("-9999");
                orderResponse.setRespDesc("支付未完成");
                Bundle b = new Bundle();
                b.putString("xml", orderResponse.convertObjectToXmlString(orderResponse));
                Log.d("xml", orderResponse.convertObjectToXmlString(orderResponse));
                intent.putExtras(b);
                this.startActivity(intent);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e.getMessage());
            }
        }
        // The session and page registry are cleared only after the result is sent, because the
        // response above reads the order from the session.
        SessionManager.getInstance().setBankInfo(null);
        SessionManager.getInstance().setOrderInfo(null);
        SessionManager.getInstance().clear();
        PageRegistry.clearAll();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The session is cleared before anything reads it, and the configuration is loaded before the
     * no-trade and network checks. Only after those checks pass is the init request sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tcl_upay_index);

        SessionManager.getInstance().setBankInfo(null);
        SessionManager.getInstance().setOrderInfo(null);
        SessionManager.getInstance().clear();
        // The progress animation runs on its own thread while loading continues on the main
        // thread.
        SeekBar bar = (SeekBar) findViewById(R.id.tcl_bar);
        if (bar.isEnabled()) {
            new Thread(new ProgressAnimator(this, bar)).start();
        }

        loadConfig();

        ConfigReader.getInstance().getNoTradeTime();

        boolean tradeAllowed;
        // Inside the no-trade window an alert is shown whose confirm ends the plugin, and
        // tradeAllowed also keeps the init request from being sent.
        if (CommonUtils.isNoTradeTime()) {
            showAlert("当前时间不可交易(" + CommonUtils.formatNoTradeTime() + ")");
            tradeAllowed = false;
        } else {
            tradeAllowed = true;
        }

        // With no network, an alert ends the flow. A WAP access point gets a dialog that leads to
        // APN settings and sends no request. Only NETWORK_OTHER with trading allowed goes on to
        // startDeviceRequest.
        int networkType = CommonUtils.getNetworkType(this);
        if (networkType == CommonUtils.NETWORK_NONE) {
            showAlert("无可用网络");
        } else {
            if (CommonUtils.NETWORK_WAP == networkType) {
                ConfirmDialog dialog = Dialogs.createDialog(this, 1, "确定", null,
                        "当前移动网络接入点为cmwap，客户端网络将不可用，请将接入点修改为cmnet", null);
                dialog.setConfirmListener(new ApnSettingsCallback(this));
                dialog.show();
            }
            if (CommonUtils.NETWORK_OTHER == networkType && tradeAllowed) {
                startDeviceRequest();
            }
        }
    }
}
