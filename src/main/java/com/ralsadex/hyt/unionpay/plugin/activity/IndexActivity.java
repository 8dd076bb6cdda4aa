/*
 * Runs a payment flow inside a ViewFlipper and hands the result back to the app that started it.
 * onCreate measures the display into static fields, wires the exit button, clears PageRegistry and
 * adds the first page, which it fetches from PageRegistry by name. A back press either closes the
 * current page through PageController or asks the user to confirm leaving. The static
 * finishWithResult builds an OrderResponse from the session, sends it as XML to the activity class
 * named in the order, then finishes and clears session and page state. Static callers depend on
 * onCreate having set activity and densityDpi first.
 */
package com.ralsadex.hyt.unionpay.plugin.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.BankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.OrderResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.AuthpayStep1View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.PageController;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public class IndexActivity extends Activity {

    /**
     * Assigned in onCreate, so it holds the most recently created instance; finishWithResult uses
     * it both to launch the return activity and to finish.
     */
    private static Activity activity;

    private ViewFlipper flipper;

    /**
     * Public and static so other code can reach the exit button; it is null until onCreate runs.
     */
    public static Button exitButton;

    private PageController viewManager;

    // 屏幕尺寸(像素)
    private static int[] screenSize = null;

    /**
     * Display height in dp, computed in onCreate as pixels * 160 / densityDpi; for example 1920 px
     * at 480 dpi gives 640.
     */
    public static int screenHeightDp;

    /**
     * Stays 0 until onCreate runs, and getStatusBarHeightDp divides by it.
     */
    public static int densityDpi;

    private View.OnClickListener exitClickListener = new ExitClickListener(this);

    public static void finishWithResult() {

        OrderInfo orderInfo = SessionManager.getInstance().getOrderInfo();
        // A response is sent only when the order names a return activity; otherwise the method
        // just finishes and clears the session.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.getReturnActivity())) {
            try {
                Intent intent = new Intent(activity,
                        Class.forName(orderInfo.getReturnActivity()));

                BankInfo bankInfo = SessionManager.getInstance().getBankInfo();
                OrderResponse orderResponse = new OrderResponse();
                orderResponse.setApplication("LanchPay.Rsp");
                // Bank info from the session fills the response when it is present; otherwise the
                // order's merchant id, order number and time are echoed back with the fixed code
                // -9999.
                if (bankInfo != null) {
                    orderResponse.setMerchantId(bankInfo.getBankName());
                    orderResponse.setMerchantOrderId(bankInfo.getBankCode());
                    orderResponse.setMerchantOrderTime(bankInfo.getBankType());
                    orderResponse.setRespCode(bankInfo.getBranchName());
                    orderResponse.setRespDesc(bankInfo.getCardPrefix());
                } else {
                    orderResponse.setMerchantId(orderInfo.getMerchantId());
                    orderResponse.setMerchantOrderId(orderInfo.getOrderNo());
                    orderResponse.setMerchantOrderTime(orderInfo.getOrderTime());
                    orderResponse.setRespCode("-9999");
                    orderResponse.setRespDesc("支付未完成");
                }
                Bundle bundle = new Bundle();
                Log.d("xml", orderResponse.convertObjectToXmlString(orderResponse));
                // The serialized response is the intent's only extra, under the key "xml".
                bundle.putString("xml", orderResponse.convertObjectToXmlString(orderResponse));
                intent.putExtras(bundle);
                activity.startActivity(intent);// 启动活动,结束托管
            } catch (ClassNotFoundException e) {
                // A class name that cannot be loaded becomes an unchecked exception, so the finish
                // and the session clearing below never run.
                throw new RuntimeException(e.getMessage());
            }
        }
        // 读取orderInfo,实例化指定类型的活动,启动活动
        activity.finish();
        // The session and the page registry are cleared after finishing, so the next launch does
        // not see the previous bank or order info.
        SessionManager.getInstance().setBankInfo(null);
        SessionManager.getInstance().setOrderInfo(null);
        SessionManager.getInstance().clear();
        PageRegistry.clearAll();
    }

    /**
     * 获取状态栏高度dp.
     */
    public final int getStatusBarHeightDp() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is the status bar height in pixels.
        int statusBarHeight = frame.top;
        // Integer division truncates; for example 72 px at 480 dpi gives 24 dp.
        return statusBarHeight * 160 / densityDpi;
    }

    @Override
    public void onBackPressed() {
        // A current page with id 1314520 is closed through PageController, which is first pointed
        // at that view and the flipper; any other page opens a confirmation dialog instead.
        if (this.flipper.getCurrentView().getId() == 1314520) {
            viewManager.setContentView(this.flipper.getCurrentView());
            viewManager.setFlipper(this.flipper);
            viewManager.dismissPage(this.flipper.getCurrentView());
        } else {
            Dialog dialog =
                    Dialogs
                            .createDialog(this, 2, "取消", "退出支付",
                                    "确定要退出支付吗?", null);
            dialog.show();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.tcl_upay_frame);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenSize = new int[2];
        screenSize[0] = metric.widthPixels;
        screenSize[1] = metric.heightPixels;
        densityDpi = metric.densityDpi;
        // Computed once per create; later size changes are not reflected, since
        // onConfigurationChanged only calls super.
        screenHeightDp = screenSize[1] * 160 / densityDpi;

        exitButton = (Button) findViewById(R.id.tcl_exitpay1);
        exitButton.setOnClickListener(exitClickListener);

        activity = this;

        // 清空页面注册器
        PageRegistry.clearAll();
        flipper = (ViewFlipper) findViewById(R.id.tcl_flipper);
        flipper.removeAllViews();
        viewManager = new PageController();
        viewManager.setContext(this);
        // 从页面注册器按类名获取页面

        AuthpayStep1View step1View =
                (AuthpayStep1View) PageRegistry.getView(this, flipper, "AuthpayStep1View");
        // Step one gets no arguments, and its action button is labelled for leaving the payment
        // before its content view is added.
        step1View.setArguments(null);
        AuthpayStep1View.setActionButton(step1View, "退出支付", true);
        flipper.addView(step1View.getContentView());

    }

    @Override
    protected void onDestroy() {
        // Detaches every page view from the flipper before the activity is destroyed.
        flipper.removeAllViews();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
