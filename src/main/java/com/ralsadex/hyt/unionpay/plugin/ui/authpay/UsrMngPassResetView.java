/*
 * First page of the password reset flow. It collects login name, mobile number, SMS code and, when
 * shown, an image captcha, and it can request the SMS code. On next it checks the fields and may
 * compare the typed SMS code locally against a digest held by the SMS handler. It then asks the
 * server for the account's security question, with PassResetStep1Callback handling the reply. Back
 * returns to the first fast-pay page and clears the fields.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.crypto.CryptoUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.MaxLengthFilter;
import com.ralsadex.hyt.unionpay.plugin.data.service.SpacingFilter;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.SmsCodeHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ValidCodePic;

/**
 * 重置密码
 */
public final class UsrMngPassResetView extends PageController implements View.OnClickListener {
    /**
     * 用户名
     */
    private EditText userNameEdit;
    /**
     * 手机号
     */
    private EditText mobileEdit;
    /**
     * 短信验证码
     */
    EditText mobileMacEdit;
    /**
     * 图片验证码
     */
    EditText validCodeEdit;
    /**
     * 用户名
     */
    String userName;
    /**
     * 图形验证码
     */
    ValidCodePic validCodePic;
    /**
     * Null until an SMS code has been requested; next uses it both as that flag and as the source
     * of the expected digest. Each request replaces it, so only the latest digest is checked.
     */
    SmsCodeHandler smsCodeHandler;

    public UsrMngPassResetView(Context context, ViewFlipper flipper) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.flipper = flipper;
    }

    /**
     * 获取注册分页视图布局
     */
    @Override
    public final View getView() {
        contentView = (LinearLayout) inflater.inflate(R.layout.tcl_upay_child_frame, null);
        View view = inflater.inflate(R.layout.tcl_upay_usr_mng_pass_reset1, null);
        ((LinearLayout) contentView).addView(view); // 添加到容器中

        userNameEdit = (EditText) contentView.findViewById(R.id.tcl_usr_mng_reset1_usrname);
        // Login names are capped at 20 characters before the name filter runs.
        userNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), new LoginNameFilter()});// 限制20位长度，去除特殊字符
        // 输入数字限制
        mobileEdit = (EditText) contentView.findViewById(R.id.tcl_usr_mng_reset1_mblno);
        // Spaces are removed from this field's text before every use below.
        mobileEdit.setFilters(new InputFilter[]{new DigitsKeyListener(), new SpacingFilter(1),
                new MaxLengthFilter(11)});

        // 短信验证码输入框
        mobileMacEdit = (EditText) contentView.findViewById(R.id.tcl_usr_mng_reset1_mobilemac);

        // Six digits, matching the isLength6 check on next.
        mobileMacEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new DigitsKeyListener()});// 只能输入数字

        // 图片验证码输入框
        validCodeEdit = (EditText) contentView.findViewById(R.id.tcl_usr_mng_reset1_validcode);
        // Four digits for the image captcha.
        validCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4), new DigitsKeyListener()});
        validCodePic = (ValidCodePic) contentView.findViewById(R.id.tcl_usr_mng_reset1_validcode_img);

        // 下一步
        Button nextButton = (Button) contentView.findViewById(R.id.tcl_usr_mng_reset1_next);
        Button backButton = (Button) contentView.findViewById(R.id.tcl_usr_mng_reset1_back);

        Button btn = (Button) contentView.findViewById(R.id.tcl_usr_mng_reset1_shortmsg_btn);
        btn.setOnClickListener(this);
        validCodePic.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        return super.getView();
    }

    @Override
    public final void setArguments(Bundle reqBundle) {
        // The captcha image is refreshed on each entry, but only while it is visible.
        if (validCodePic.getVisibility() == View.VISIBLE) // 如果显示的话就刷新
        {
            validCodePic.refresh();
        }
    }

    /**
     * Also called by the back handler, so leaving by either path clears all four fields.
     * smsCodeHandler is not reset here.
     */
    @Override
    public final void onPageSwitch() {
        userNameEdit.setText("");
        mobileEdit.setText("");
        mobileMacEdit.setText("");
        validCodeEdit.setText("");
    }

    /**
     * 点击事件接口
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tcl_usr_mng_reset1_shortmsg_btn) {
            /**
             * 发送短信
             */
            String mobileNumber = CommonUtils.removeSpaces(mobileEdit.getText().toString());
            // No request is sent for an invalid number, and smsCodeHandler keeps its earlier
            // value.
            if (!CommonUtils.isMobileNumber(mobileNumber)) {
                // 手机号码不合法，弹出对话框
                Dialogs.createDialog(context, 1, "确定", null, "请输入合法手机号码", null).show();
            } else {
                smsCodeHandler = new SmsCodeHandler(context, contentView, (Button) v, null);
                new PluginRequester(context, smsCodeHandler).requestSmsCode(mobileNumber, "6", true);
            }
        } else if (v.getId() == R.id.tcl_usr_mng_reset1_next) // 下一步
        {
            String mobileNumber = CommonUtils.removeSpaces(mobileEdit.getText().toString());
            userName = userNameEdit.getText().toString();
            String shortmsgValidCode = mobileMacEdit.getText().toString();
            String imageValidCode = validCodeEdit.getText().toString();

            if (!CommonUtils.isValidLoginName(userName)) {
                Dialogs.createDialog(context, 1, "确定", null, "请填写正确的用户名", null).show();
            } else if (!CommonUtils.isMobileNumber(mobileNumber)) {
                Dialogs.createDialog(context, 1, "确定", null, "请填写合法手机号", null).show();
            } else if (smsCodeHandler == null) {
                this.showMessage("请先获取短信验证码!");
            } else { // 当短信验证并且不为空的时候才验证
                // The expected digest is the typed code followed by the session ID, MD5-hashed,
                // Base64-encoded, with line breaks removed. On mismatch the method returns early.
                // If the handler holds no digest, this local check is skipped.
                if (smsCodeHandler.getMobileMac() != null) {
                    String mobmac = new StringBuilder(String.valueOf(shortmsgValidCode))
                            .append(SessionManager.getInstance().getPluginConfig().getSessionID()).toString();
                    mobmac = CommonUtils.removeLineBreaks(
                            CryptoUtils.encodeBase64(
                                    CryptoUtils.md5(mobmac)));
                    if (!smsCodeHandler.getMobileMac().equals(mobmac)) {
                        this.showMessage("请填写正确的短信验证码");
                        return;
                    }
                }

                // The 6-character check runs after the digest comparison, so a mismatch there
                // shows the same message first.
                if (!CommonUtils.isLength6(shortmsgValidCode)) {
                    this.showMessage("请填写正确的短信验证码");
                } else if (validCodePic.getVisibility() == View.VISIBLE
                        && !CommonUtils.isValidCaptcha(imageValidCode)) {
                    Dialogs.createDialog(context, 1, "确定", null, "请填写正确的图片验证码", null).show();
                } else {
                    /**
                     * 忘记密码步骤1
                     */
                    ResponseHandler cb = new PassResetStep1Callback(this, context, contentView);
                    // The server reply goes to PassResetStep1Callback with this page as its
                    // container.
                    new PluginRequester(context, cb).getSecureQuestion(userName, mobileNumber,
                            shortmsgValidCode, imageValidCode);
                }
            }
        } else if (v.getId() == R.id.tcl_usr_mng_reset1_back) // 返回快捷支付
        {
            FastPayStep1View fastpayStep1 = (FastPayStep1View) PageRegistry.getView(context, flipper, "FastPayStep1View");
            // The fast-pay page gets its action button and null arguments before this page is
            // dismissed and cleared.
            FastPayStep1View.setActionButton(fastpayStep1, "退出支付", true);
            fastpayStep1.setArguments((Bundle) null);
            dismissPage(getContentView());
            onPageSwitch();
        } else if (v.getId() == R.id.tcl_usr_mng_reset1_validcode_img) { // 刷新图片验证码
            validCodePic.refresh();
        }
    }
}
