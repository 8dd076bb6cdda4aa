/*
 * Final registration page. It shows the login name and greeting from the registration reply. If
 * the session holds channel info, it sends a card-binding request at once, and the outcome goes to
 * UsrMngFastRegStep3Callback. Its button ends the activity with a result. getView must run before
 * setArguments, which fills the text views.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.data.ChannelInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.MerchantOrder;

/**
 * 常快捷支付平台注册结果报文返回欢迎语报文
 */
public final class UsrMngFastRegStep3View extends PageController implements View.OnClickListener {
    public UsrMngFastRegStep3View(Context context, ViewFlipper flipper) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.flipper = flipper;
    }

    /**
     * 用户名
     */
    private TextView userNameView;
    /**
     * 欢迎语文本
     */
    private TextView welcomeView;
    /**
     * Taken from the registration reply. It is both shown and used as the account for card
     * binding.
     */
    private String loginName;

    /**
     * 获取注册分页视图布局
     */
    @Override
    public final View getView() {
        contentView = inflater.inflate(R.layout.tcl_upay_usr_mng_fast_reg3, null);
        // 获取自定义布局文件的View
        userNameView = (TextView) contentView.findViewById(R.id.tcl_usr_mng_reg3_uname);

        welcomeView = (TextView) contentView.findViewById(R.id.tcl_usr_mng_reg3_wel);
        Button backMerBtn = (Button) contentView.findViewById(R.id.tcl_usr_mng_reg3_backmerbtn);
        backMerBtn.setOnClickListener(this);
        return super.getView();
    }

    @Override
    public final void setArguments(Bundle reqBundle) {

        // The bundle is not null-checked. Both registration callbacks put the reply under this key
        // before calling.
        MerchantOrder upayUserRegisterRspInfo = (MerchantOrder) reqBundle
                .getSerializable("UserRegisterExpressRspInfo");
        loginName = upayUserRegisterRspInfo.getLoginName();
        // 设置用户名
        userNameView.setText(loginName);
        // 设置欢迎语
        String wel = upayUserRegisterRspInfo.getWelcome();
        // A reply without a greeting shows "无" instead of an empty field.
        if (wel == null) {
            wel = "无";
        }
        welcomeView.setText(wel);
        // 进行绑卡请求
        ChannelInfo channelInfo = SessionManager.getInstance().getChannelInfo();// 获取渠道信息
        // Without channel info, no binding request is sent and the page only shows the result.
        if (channelInfo != null) {
            ResponseHandler rs = new UsrMngFastRegStep3Callback(this, context, contentView);
            new PluginRequester(context, rs).bindBankCardExpress(loginName, channelInfo.getPan(), channelInfo.getPassword(), channelInfo.getExpiryDate(),
                    channelInfo.getCvn2());// 绑卡过程
        }
    }

    /**
     * 点击事件接口
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tcl_usr_mng_reg3_backmerbtn) {
            // Static call; it does not depend on this page's state.
            IndexActivity.finishWithResult();
        }
    }
}
