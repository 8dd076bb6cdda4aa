/*
 * An activity that builds the order JSON from its intent extras, shows the channel list with a
 * progress dialog and starts ChannelLoadTask. A chosen channel opens its own view in a dialog
 * through showDialog. charge and startPayment start server requests whose answers come back
 * through the activity's handlers. The flags waiting, paying and exitRequested, and the dialog
 * fields, are shared between those handlers and the listeners built with this activity. One
 * progress dialog and one channel dialog are kept open at most, each closed before a new one is
 * shown.
 */
package cn.solvario.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

import cn.solvario.sdk.api.LoadingDialogUtils;
import cn.solvario.sdk.model.ApiResponse;
import cn.solvario.sdk.model.CardChannel;
import cn.solvario.sdk.model.PaymentChannel;
import cn.solvario.sdk.model.PaymentInfo;
import cn.solvario.ui.CardPaymentView;
import cn.solvario.ui.ChannelListView;
import cn.solvario.ui.WebPaymentView;

/**
 * The charge view: loads the payment channels for the game's order and runs the chosen one.
 * Order replies for card, Alipay, Tenpay and UnionPay reach resultHandler as what 1 to 4.
 */
public class ChargeActivity extends Activity {
    /**
     * Static and set in onCreate, so it refers to the most recently created instance.
     */
    public static Context context;

    public Handler handler = new ChargeStatusHandler(this);
    /**
     * Receives the replies to requests started by a tap: what 100 from LoadingDialogUtils.request
     * for a phone-bill row and what 101 from startPayment.
     */
    public Handler queryHandler = new ChargeQueryHandler(this);
    Handler resultHandler = new ChargeResultHandler(this);
    Handler uiHandler = new Handler();
    AdapterView.OnItemClickListener cardRowListener = new ChannelRowClickListener(this);

    public PaymentInfo paymentInfo = new PaymentInfo();
    public PaymentChannel selectedChannel;
    public CardChannel selectedCardChannel;
    CardChannel[] cardChannels;
    ApiResponse payResponse;
    public String imsi;
    public long lastClickTime;
    public long queryStartTime;
    boolean exitRequested;
    boolean waiting;
    boolean paying;

    ProgressDialog progressDialog;
    ChannelListView channelView;
    CardPaymentView cardView;
    WebPaymentView webView;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // the game's order details travel as JSON text with every request
        JSONObject order = new JSONObject();
        try {
            // A missing extra gives null, and org.json's put with a null value removes the key, so
            // absent extras are left out of the JSON.
            for (String key : new String[] {"server", "serverName", "playerId", "roleName", "extra"}) {
                order.put(key, getIntent().getStringExtra(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The order text is built once, and startPayment and LoadingDialogUtils.request copy it
        // into each new PaymentInfo.
        paymentInfo.orderInfo = order.toString();

        channelView = new ChannelListView(this, null, null, true);
        channelView.setListener(new ChannelItemClickListener(this));
        channelView.init(this);
        setContentView(channelView);

        showProgress("正在获取充值方式...", new ExitCancelListener(this));
        new ChannelLoadTask(this, paymentInfo).execute();
    }

    private void showProgress(String message, DialogInterface.OnCancelListener cancelListener) {
        // Any earlier dialog is dismissed first, so only one progress dialog is showing and the
        // field always refers to it.
        hideProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setOnCancelListener(cancelListener);
        progressDialog.show();
    }

    void hideProgress() {
        // Works before any dialog exists and after one was already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Shows a channel's own view over the channel list; cancelling it leaves the state as is. */
    void showDialog(View view) {
        // An open channel dialog is closed first, so at most one is shown.
        resetView();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnCancelListener(new NoopCancelListener(this));
        dialog.show();
    }

    /** Back to the channel list alone. */
    void resetView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Nulled even when already dismissed, so later checks see no dialog.
        dialog = null;
    }

    /**
     * Asks the server for an order; what picks how the reply is paid (1 card, 2 Alipay, 3 Tenpay,
     * 4 UnionPay). Cancelling the wait drops the late reply.
     */
    public void charge(int what, PaymentInfo info) {
        // The channel's dialog is closed before the order is submitted, leaving only the progress
        // dialog.
        resetView();
        waiting = true;
        showProgress("正在提交订单...", new ResetCancelListener(this));
        new ChargeRequestThread(this, what, info, resultHandler).start();
    }

    /**
     * Phone-bill charge by the SIM's IMSI, on a tap: the server answers with the channel's rows,
     * which reach queryHandler as what 101 (the automatic request at load uses handler, 102).
     */
    void startPayment(String imsi, int flag) {
        // A fresh PaymentInfo takes the order text but no other field of paymentInfo.
        PaymentInfo info = new PaymentInfo();
        info.orderInfo = paymentInfo.orderInfo;
        info.imsi = imsi;
        // The flag is sent as decimal text; for example, 1 becomes "1".
        info.flag = String.valueOf(flag);
        // selectedChannel must be set before a tap reaches here; it is read without a null check.
        info.payType = selectedChannel.paymentId;
        // Records when this request went out, just before it is sent.
        queryStartTime = System.currentTimeMillis();
        LoadingDialogUtils.request(this, info, queryHandler, 101);
    }
}
