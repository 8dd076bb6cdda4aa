/*
 * Page for changing the account's mobile number. It shows the masked current number and the login
 * name from SessionManager, and has three buttons. One requests an SMS code for the new number
 * through an SmsCodeHandler, one submits the change through UpdateMblnoCallback, and one goes back
 * to UsrMngStep1View. The SmsCodeHandler kept in smsCodeHolder is shared with UpdateMblnoCallback,
 * which stops it and nulls it when any reply arrives. The submit path refuses to send until a code
 * has been requested. getView must run before the other methods touch the widgets.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.crypto.CryptoUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.MaxLengthFilter;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.service.SpacingFilter;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.SmsCodeHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class UpdateMblnoView extends PageController implements
        OnClickListener {

    private TextView currentMblnoText;

    private TextView userNameText;

    private EditText shortMsgCodeEdit;

    /**
     * Package-visible because UpdateMblnoSuccessListener reads the new number from it after
     * success.
     */
    EditText newMblnoEdit;

    /**
     * Null until an SMS code is requested; UpdateMblnoCallback resets it and sets it back to null
     * on every reply.
     */
    SmsCodeHandler smsCodeHolder;

    public UpdateMblnoView(final Context instance,
            final ViewFlipper flipper) {
        this.context = instance;
        inflater = LayoutInflater.from(context);
        this.flipper = flipper;
    }

    @Override
    public View getView() {
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.tcl_upay_child_frame, null);
        layout.addView(inflater.inflate(
                R.layout.tcl_upay_usr_mng_update_mblno, null));

        currentMblnoText = (TextView) layout
                .findViewById(R.id.tcl_usr_mng_mblno_mblno);
        userNameText = (TextView) layout
                .findViewById(R.id.tcl_usr_mng_mblno_usr);
        newMblnoEdit = (EditText) layout
                .findViewById(R.id.tcl_usr_mng_mblno_newmblno);
        // Input is limited to digits, then MaxLengthFilter and SpacingFilter are applied. Every
        // reader of this field strips spaces with CommonUtils.removeSpaces before checking or
        // sending the number.
        newMblnoEdit.setFilters(new InputFilter[] {
                new DigitsKeyListener(),
                new MaxLengthFilter(11), new SpacingFilter(1) });

        shortMsgCodeEdit = (EditText) layout
                .findViewById(R.id.tcl_usr_mng_mblno_shortMsgCode);
        // The SMS code is limited to six digits, which matches the isLength6 check on submit.
        shortMsgCodeEdit.setFilters(new InputFilter[] {
                new DigitsKeyListener(), new InputFilter.LengthFilter(6) });
        Button smsCodeButton = (Button) layout
                .findViewById(R.id.tcl_usr_mng_mblno_shortMsgBtn);
        Button confirmButton = (Button) layout
                .findViewById(R.id.tcl_usr_mng_mblno_confirm);
        Button backButton = (Button) layout
                .findViewById(R.id.tcl_usr_mng_mblno_back);

        smsCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // contentView is set so that dismissPage and the callbacks work on the same layout that
        // was returned.
        contentView = layout;
        return layout;
    }

    @Override
    public void setArguments(final Bundle bundle) {
        // The current number is shown masked; submit reads the raw value from the session again
        // and sends it as the current number.
        String mblno = SessionManager.getInstance().getLoginProfile().getMobileNumber();
        currentMblnoText.setText(CommonUtils.maskPhoneNumber(mblno));
        userNameText.setText(SessionManager.getInstance().getLoginProfile().getLoginName());
    }

    @Override
    public void onPageSwitch() {
        newMblnoEdit.setText("");
        shortMsgCodeEdit.setText("");
    }

    @Override
    public void onClick(final View view) {
        final PluginRequester pluginRequester;
        if (view.getId() == R.id.tcl_exitpay1) {
            // 返回
            FastPayStep2View step2View = (FastPayStep2View) PageRegistry
                    .getView(context, flipper,
                            "FastPayStep2View");
            step2View.setArguments(null);
            FastPayStep2View.setActionButton(step2View, "用户管理", true);
            backTo(step2View.getContentView());
            onPageSwitch();
        } else if (view.getId() == R.id.tcl_usr_mng_mblno_shortMsgBtn) {
            // 获取短信+倒数倒计时
            String mblno = CommonUtils
                    .removeSpaces(newMblnoEdit.getText()
                            .toString());
            // The number is validated before any handler is created, so a bad number leaves
            // smsCodeHolder as it was.
            if (mblno.equals("")
                    || !CommonUtils.isMobileNumber(mblno)) {
                Dialogs.createDialog(context, 1, "确定", null,
                        "请先输入正确手机号码", null)
                        .show();
                return;
            }
            // Each request builds a new handler bound to the pressed button and replaces any
            // earlier handler in smsCodeHolder.
            smsCodeHolder = new SmsCodeHandler(context, contentView,
                    (Button) view, null);
            pluginRequester = new PluginRequester(context, smsCodeHolder);
            pluginRequester.requestSmsCode(mblno, "2", true);
        } else if (view.getId() == R.id.tcl_usr_mng_mblno_confirm) {
            // 更改手机号码
            String currentMobile = SessionManager.getInstance()
                    .getLoginProfile().getMobileNumber();
            String mobileNumber = CommonUtils
                    .removeSpaces(newMblnoEdit.getText()
                            .toString());
            String smsCode = shortMsgCodeEdit.getText().toString();
            if (mobileNumber.equals("")
                    || !CommonUtils.isMobileNumber(mobileNumber)) {
                Dialogs.createDialog(context, 1, "确定", null,
                        "请填写正确手机号码", null).show();
            } else if (smsCodeHolder == null) {
                showMessage("请先获取短信验证码!");
            } else {
                // If the SMS reply carried a mobile MAC, the code is checked locally first. The
                // check takes the MD5 of the typed code followed by the session ID, Base64-encodes
                // it and removes line breaks; the result must equal that MAC, or no request is
                // sent. If no MAC came back, only the length check below applies.
                if (smsCodeHolder.getMobileMac() != null) {
                    String localMac = CommonUtils
                            .removeLineBreaks(CryptoUtils
                                    .encodeBase64(CryptoUtils.md5(smsCode
                                            + SessionManager.getInstance()
                                                    .getPluginConfig()
                                                    .getSessionID())));
                    if (!smsCodeHolder.getMobileMac().equals(localMac)) {
                        showMessage("请填写正确的短信验证码");
                        return;
                    }
                }

                // The length check runs after the MAC check, so when a MAC is present a
                // wrong-length code is already rejected there with the same message.
                if (!CommonUtils.isLength6(smsCode)) {
                    showMessage("请填写正确的短信验证码");
                } else {
                    pluginRequester = new PluginRequester(
                            context,
                            new UpdateMblnoCallback(this, context, contentView));
                    // Sends the login password from the session, the current number, the new
                    // number and the typed code; the reply goes to UpdateMblnoCallback.
                    pluginRequester.updateMobileNumber(SessionManager
                            .getInstance().getLoginProfile().getPassword(), currentMobile,
                            mobileNumber, smsCode);
                }
            }
        } else if (view.getId() == R.id.tcl_usr_mng_mblno_back) {
            // 返回
            UsrMngStep1View usrMngStep1View = (UsrMngStep1View) PageRegistry
                    .getView(context, flipper,
                            "UsrMngStep1View");
            UsrMngStep1View.setActionButton(usrMngStep1View, "返回支付", true);
            // Going back dismisses this page and then clears its inputs, so the next visit starts
            // empty.
            dismissPage(getContentView());
            onPageSwitch();
        }
    }
}
