/*
 * Second page of the password reset. It shows the user name and security question passed in by
 * PassResetStep1Callback, collects the answer and the new password twice, and checks them locally.
 * It then sends the reset through PluginRequester, with PassResetSubmitCallback handling the
 * reply. getView must run before setArguments or onPageSwitch, because those methods write to
 * widgets that getView looks up. The password fields take no keyboard input; a touch opens
 * Dialogs.showEditDialog to fill them. The back button fetches the step-one page from
 * PageRegistry, resets it and dismisses this page.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class PassResetStep2View extends PageController implements
        OnClickListener, OnTouchListener {

    private TextView userNameText;

    private TextView questionText;

    private EditText answerEdit;

    private EditText passwordEdit;

    private EditText confirmEdit;

    /**
     * Package-visible so PassResetSuccessListener can put it into the login page's name field
     * after a successful reset. It stays null until setArguments receives a bundle.
     */
    String userName;

    public PassResetStep2View(final Context instance,
            final ViewFlipper flipper) {
        this.context = instance;
        inflater = LayoutInflater.from(context);
        this.flipper = flipper;
    }

    @Override
    public View getView() {
        // The child frame is stored in contentView, which the submit callback and dismissPage use
        // later.
        contentView = (LinearLayout) inflater.inflate(
                R.layout.tcl_upay_child_frame, null);
        ((LinearLayout) contentView).addView(inflater.inflate(R.layout.tcl_upay_usr_mng_pass_reset2,
                null));

        userNameText = (TextView) contentView
                .findViewById(R.id.tcl_usr_mng_reset2_uname);
        questionText = (TextView) contentView
                .findViewById(R.id.tcl_usr_mng_reset2_safe_ques);
        answerEdit = (EditText) contentView
                .findViewById(R.id.tcl_usr_mng_reset2_anstxt);
        // The answer is cut at 16 characters while typing; the content check in onClick runs only
        // on submit.
        answerEdit.setFilters(new InputFilter[] {
                        new InputFilter.LengthFilter(16) });
        confirmEdit = (EditText) contentView
                .findViewById(R.id.tcl_usr_mng_reset2_pass_con);
        passwordEdit = (EditText) contentView
                .findViewById(R.id.tcl_usr_mng_reset2_pass);

        // TYPE_NULL stops the soft keyboard, so these fields are filled only through the dialog
        // opened in onTouch. The transformation keeps whatever they hold masked.
        passwordEdit.setInputType(InputType.TYPE_NULL);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        confirmEdit.setInputType(InputType.TYPE_NULL);
        confirmEdit.setTransformationMethod(PasswordTransformationMethod
                .getInstance());
        passwordEdit.setOnTouchListener(this);
        confirmEdit.setOnTouchListener(this);

        Button finishBtn = (Button) contentView
                .findViewById(R.id.tcl_usr_mng_reset2_finish);
        Button backBtn = (Button) contentView
                .findViewById(R.id.tcl_usr_mng_reset2_back);

        finishBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        return super.getView();
    }

    @Override
    public void setArguments(final Bundle bundle) {
        // A null bundle leaves the previous name and question on screen.
        if (bundle != null) {
            userName = bundle.getString("userName");
            userNameText.setText(userName);
            questionText.setText(bundle.getString("question"));
        }
    }

    @Override
    public void onPageSwitch() {
        // Clears every input. It is called on back, on a failed submit by PassResetSubmitCallback,
        // and after success by PassResetSuccessListener.
        answerEdit.setText("");
        passwordEdit.setText("");
        confirmEdit.setText("");
    }

    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.tcl_usr_mng_reset2_finish) {
            // 修改密码
            final String newPassword = passwordEdit.getText().toString();
            final String confirmPassword = confirmEdit.getText()
                    .toString();
            final String answer = answerEdit.getText().toString();

            // The checks run in order (answer, length, match, strength), and the first failure
            // shows one dialog and returns, so no request goes out. For example, "abc123" and
            // "abc124" both pass the 6-12 length check but stop at the equality check.
            if (!CommonUtils.isValidDisplayName(answer)) {
                Dialogs.createDialog(
                        context, 1, "确定", null,
                        "请填写正确的问题答案！", null).show();
                return;
            }

            if (!CommonUtils.isLength6To12(newPassword) || !CommonUtils.isLength6To12(confirmPassword)) {
                Dialogs.createDialog(
                        context, 1, "确定", null,
                        "请填写6-12位密码！", null).show();
                return;
            }
            if (!newPassword.equals(confirmPassword)) {
                Dialogs.createDialog(
                        context, 1, "确定", null,
                        "两次输入密码不一致", null).show();
                return;
            }
            // This is reached only when both entries are equal, so checking newPassword alone
            // covers the confirmation too.
            if(CommonUtils.isWeakPassword(newPassword)){
                Dialogs.createDialog(context, 1, "确定", "", "新密码过于简单，请输入字母、数字或特殊符号混合组成（至少两种组合）的密码！", null).show();
                return;
            }
            PluginRequester pluginRequester = new PluginRequester(
                    context,
                    new PassResetSubmitCallback(this, context, contentView));
            // The reply arrives in PassResetSubmitCallback, which shows the success dialog or the
            // server's error and clears this page's inputs.
            pluginRequester.resetPassword(userName, newPassword, answer);
        } else if (view.getId() == R.id.tcl_usr_mng_reset2_back) {
            // Inputs are cleared before leaving, so a later visit starts empty.
            onPageSwitch();
            final UsrMngPassResetView resetView = (UsrMngPassResetView) PageRegistry
                    .getView(context, flipper,
                            "UsrMngPassResetStep1View");
            UsrMngPassResetView.setActionButton(null, null, false);
            resetView.setArguments(null);
            dismissPage(getContentView());
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // The dialog opens only on ACTION_UP, so one tap opens one dialog rather than one per
        // touch event. Returning false leaves the touch for the view to handle as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Dialogs.showEditDialog(context,
                    (EditText) v, 0x00);
        }
        return false;
    }

}
