/*
 * Second registration page, used when the server asks for two-step registration. It collects a
 * greeting, a security question and its answer; the question is picked in a chooser dialog. On
 * finish it checks each field and sends the registration request with the mobile number and
 * password carried over from the first page. The reply goes to UsrMngFastRegStep2Callback, which
 * reads the password field back. getView must run before setArguments, because setArguments writes
 * into the edit fields that getView creates.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.service.NewlineSpaceFilter;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.CommonPayResponse;

/**
 * 用户快速注册 第二步定义输入的定义
 */
public final class UsrMngFastRegStep2View extends PageController implements View.OnClickListener {
    public UsrMngFastRegStep2View(Context context, ViewFlipper flipper) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.flipper = flipper;
    }

    /**
     * 欢迎语内容
     */
    private EditText welcomeEdit;
    /**
     * 安全问题答案内容
     */
    private EditText answerEdit;
    /**
     * 安全问题文本框
     */
    private EditText questionEdit;
    /**
     * Package-private so UsrMngFastRegStep2Callback can forward it to step 3. It is filled from
     * the "usrPassWord" entry in setArguments.
     */
    String password;
    private CommonPayResponse payRsp;

    /**
     * 获取注册分页视图布局
     */
    @Override
    public final View getView() {
        contentView = (LinearLayout) inflater.inflate(R.layout.tcl_upay_child_frame, null);
        View view = inflater.inflate(R.layout.tcl_upay_usr_mng_fast_reg2, null);
        ((LinearLayout) contentView).addView(view); // 添加到容器中
        welcomeEdit = (EditText) contentView.findViewById(R.id.tcl_usr_mng_reg2_weltxt);
        // Both filters cap input at 16 characters, matching the "2-16" limit in the validation
        // messages. The NewlineSpaceFilter step runs after the length cap.
        welcomeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new NewlineSpaceFilter()});
        answerEdit = (EditText) contentView.findViewById(R.id.tcl_usr_mng_reg2_anstxt);
        answerEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16), new NewlineSpaceFilter()});
        questionEdit = (EditText) contentView.findViewById(R.id.tcl_usr_mng_reg2_safe_questxt);
        Button showView = (Button) contentView.findViewById(R.id.tcl_usr_mng_reg2_show_ques);
        Button nextBtn = (Button) contentView.findViewById(R.id.tcl_usr_mng_reg2_finish);
        Button backBtn = (Button) contentView.findViewById(R.id.tcl_usr_mng_reg2_back);
        contentView.findViewById(R.id.tcl_usr_mng_reg2_show_view).setOnClickListener(this);
        showView.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        return super.getView();
    }

    @Override
    public final void setArguments(Bundle reqBundle) {
        if (reqBundle != null) {
            reqBundle.getSerializable("bankInfo");
            payRsp = (CommonPayResponse) reqBundle.getSerializable("CommonPayRsp");// 商户信息;
            password = reqBundle.getString("usrPassWord");
            if (payRsp != null) {
                // The greeting is prefilled as "Hello" followed directly by the mobile number,
                // with no separator.
                welcomeEdit.setText("Hello" + payRsp.getMobileNumber());
            }
            // Question and answer are cleared on each entry, so values from an earlier visit are
            // not sent again.
            questionEdit.setText("");
            answerEdit.setText("");
        }
    }

    /**
     * 点击事件接口
     */
    @Override
    public final void onClick(View v) {
        // Both views open the same question chooser, which is given questionEdit as its target
        // field.
        if (v.getId() == R.id.tcl_usr_mng_reg2_show_view || v.getId() == R.id.tcl_usr_mng_reg2_show_ques) {
            SafeQuestionDialog question = new SafeQuestionDialog(context, null, questionEdit); // 安全问题选择
            question.show();
        } else if (v.getId() == R.id.tcl_usr_mng_reg2_finish) { // 完成按钮
            String welcome = welcomeEdit.getText().toString();
            String question = questionEdit.getText().toString();
            String answer = answerEdit.getText().toString();

            // Fields are checked in order, and only the first failure's message is shown. The
            // messages state a 2-16 character limit.
            if (!CommonUtils.isValidInputText(welcome)) {
                showMessage("请填写2-16位字符的欢迎语!");
            }else if(!CommonUtils.isValidInputText(question)) {
                showMessage("请填写2-16位字符的安全问题!");
            }else if(!CommonUtils.isValidInputText(answer)) {
                showMessage("请填写2-16位字符的安全问题答案!");
            } else {
                ResponseHandler rsquerycalback = new UsrMngFastRegStep2Callback(this, context, contentView);
                // payRsp is dereferenced here, so setArguments must have received a bundle holding
                // "CommonPayRsp".
                new PluginRequester(context, rsquerycalback).registerExpress( payRsp.getMobileNumber(), password, welcome, question,
                        answer);
            }
        } else if (v.getId() == R.id.tcl_usr_mng_reg2_back) {
            dismissPage(getContentView());
        }
    }
}
