/*
 * First registration page. It shows the merchant reply's mobile number as the user name and takes
 * the password twice through a dialog keyboard. After local checks, a server config value decides
 * the next step: go to the step-2 page for greeting and security question, or register at once
 * with empty values for those. It also opens the agreement page and asks before returning to the
 * merchant. setArguments needs getView to have run first, since it writes to userNameText.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.CommonPayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

/**
 * 常快捷支付平台注册模块-获取注册信息
 */
public final class UsrMngFastRegView extends PageController implements View.OnClickListener, View.OnTouchListener {
    /**
     * 用户名
     */
    private TextView userNameText;
    /**
     * 密码
     */
    private EditText passwordEdit;
    /**
     * 重复密码
     */
    private EditText confirmPasswordEdit;
    /**
     * 商户信息
     */
    private CommonPayResponse commonPayRsp;
    /**
     * Not used on this page; it is only passed on to step 2.
     */
    private PanInfoResponse bankInfo;

    public UsrMngFastRegView(Context context, ViewFlipper flipper) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.flipper = flipper;

    }

    /**
     * 获取注册分页视图布局
     */
    @Override
    public final View getView() {
        LinearLayout container = (LinearLayout) inflater.inflate(R.layout.tcl_upay_child_frame, null);
        View view = inflater.inflate(R.layout.tcl_upay_usr_mng_fast_reg1, null);
        container.addView(view); // 添加到容器中

        userNameText = (TextView) container.findViewById(R.id.tcl_usr_mng_reg_usrname);

        ImageButton agressment = (ImageButton) container.findViewById(R.id.tcl_usr_mng_reg_tv3);

        Button nextButton = (Button) container.findViewById(R.id.tcl_usr_mng_reg_nextbtn);

        Button backButton = (Button) container.findViewById(R.id.tcl_usr_mng_reg_backmer);

        passwordEdit = (EditText) container.findViewById(R.id.tcl_usr_mng_reg_pswd);
        confirmPasswordEdit = (EditText) container.findViewById(R.id.tcl_usr_mng_reg_confpswd);
        // TYPE_NULL stops the system keyboard from opening. Text arrives through the dialog opened
        // in onTouch, and the transformation masks it.
        passwordEdit.setInputType(InputType.TYPE_NULL);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        confirmPasswordEdit.setInputType(InputType.TYPE_NULL);
        confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());

        passwordEdit.setOnTouchListener(this);
        confirmPasswordEdit.setOnTouchListener(this);

        // 设置按钮的监听
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        agressment.setOnClickListener(this);

        // 包裹在ScrollView中
        ScrollView svc = new ScrollView(context);
        svc.addView(container);
        this.contentView = svc;

        return contentView;
    }

    @Override
    public final void setArguments(Bundle reqBundle) {
        if (reqBundle != null) {
            commonPayRsp = (CommonPayResponse) reqBundle.getSerializable("CommonPayRsp");// 商户信息;
            bankInfo = (PanInfoResponse) reqBundle.getSerializable("bankInfo");
            // A non-null bundle must carry "CommonPayRsp", since its mobile number is read without
            // a check.
            userNameText.setText(commonPayRsp.getMobileNumber());
        }
    }

    /**
     * 点击事件接口
     */
    @Override
    public final void onClick(View v) {

        if (v.getId() == R.id.tcl_usr_mng_reg_tv3) {

            // 协议
            Bundle bundle= null;
            AgreementView register = (AgreementView) PageRegistry.getView(context, flipper, "UsrMngFastRegPactView");
            register.setArguments(bundle);//
            AgreementView.setActionButton(null, null, false);
            bringToFront(register.getContentView());
        } else if (v.getId() == R.id.tcl_usr_mng_reg_nextbtn) {
            String password = passwordEdit.getText().toString(); // 获取密码
            String conformPwd = confirmPasswordEdit.getText().toString();

            // Checks run in order, and only the first failure shows a dialog. A password of "abc"
            // that matches its confirmation fails the 6-12 length check before the weakness check
            // is reached.
            if (userNameText.getText().toString().equals(""))
            { // 判断用户名是否为空
                Dialogs.createDialog(context, 1, "确定", "", "用户名为空！", null).show();
            } else if (password.equals("")) {
                Dialogs.createDialog(context, 1, "确定", "", "请先输入您的密码！", null).show();
            } else if (conformPwd.equals("")) {
                Dialogs.createDialog(context, 1, "确定", "", "请再次输入密码！", null).show();
            } else if (!conformPwd.equals(password)) {
                Dialogs.createDialog(context, 1, "确定", "", "您两次输入的密码不一致，请重新输入！", null).show();
            } else if (!CommonUtils.isLength6To12(password)) {
                Dialogs.createDialog(context, 1, "确定", "", "密码输入格式不正确", null).show();
            } else if (CommonUtils.isWeakPassword(password)) {
                Dialogs.createDialog(context, 1, "确定", "", "密码过于简单，请输入字母、数字或特殊符号混合组成（至少两种组合）的密码！", null)
                        .show();
            } else {
                // A null value or "1" leads to the step-2 page. Any other value, such as "0",
                // sends a direct registration with an empty greeting, question and answer, handled
                // by UsrMngFastRegCallback.
                String serverLogin = ConfigReader.getInstance().getUserRegister();// 服务器配置的信息

                if (serverLogin == null || serverLogin.equals("1")) {
                    Bundle loginBundle = new Bundle();
                    // These keys match what UsrMngFastRegStep2View.setArguments reads. Arguments
                    // are set before the page is brought forward.
                    loginBundle.putString("usrPassWord", password);
                    loginBundle.putSerializable("CommonPayRsp", commonPayRsp);
                    loginBundle.putSerializable("bankInfo", bankInfo);
                    UsrMngFastRegStep2View step2 = (UsrMngFastRegStep2View) PageRegistry.getView(context, flipper, "UsrMngFastRegStep2View");
                    step2.setArguments(loginBundle);
                    UsrMngFastRegStep2View.setActionButton(null, null, false);
                    bringToFront(step2.getContentView());
                } else {
                    ResponseHandler rsquerycalback = new UsrMngFastRegCallback(this, context, contentView);
                    new PluginRequester(context, rsquerycalback).registerExpress(commonPayRsp.getMobileNumber(), password, "", "", "");
                }
            }
        } else if (v.getId() == R.id.tcl_usr_mng_reg_backmer) { // 确认是否返回商户
            // Only asks for confirmation in a two-button dialog; nothing else happens in this
            // method.
            Dialogs.createDialog(context, 2, "取消", "返回商户", "确定要返回商户？", null).show();
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Reacting only to ACTION_UP opens one dialog per tap. Returning false lets the default
        // touch handling still run.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.tcl_usr_mng_reg_pswd || v.getId() == R.id.tcl_usr_mng_reg_confpswd) {
                EditText edit = (EditText) v;
                Dialogs.showEditDialog(context, edit, 0); // 软键盘
            }
        }
        return false;
    }

}
