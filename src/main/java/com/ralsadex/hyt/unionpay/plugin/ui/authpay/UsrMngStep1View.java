/*
 * User-management home page. It shows the welcome text, login name, masked mobile number and
 * bound-card count, and its buttons open the mobile-number, bank-card and password pages. Each
 * target page is fetched from PageRegistry, refreshed with setArguments(null), given a "返回支付"
 * action button and brought to the front. setArguments refills the summary and, when asked, jumps
 * straight to card management. Other pages call setArguments(null) on this page after a change, so
 * the summary is rebuilt from the session.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.LoginProfile;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class UsrMngStep1View extends PageController implements
        OnClickListener {

    private TextView welcomeText;

    private TextView userNameText;

    private TextView mobileNoText;

    private TextView bindCardText;

    /**
     * Kept as a field because setArguments hides or shows it on every refresh.
     */
    private Button mblnoButton;

    public UsrMngStep1View(final Context instance,
            final ViewFlipper flipper) {
        this.context = instance;
        inflater = LayoutInflater.from(context);
        this.flipper = flipper;
    }

    @Override
    public View getView() {
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.tcl_upay_child_frame, null);
        layout.addView(inflater.inflate(R.layout.tcl_upay_usr_mng_step1, null));

        mblnoButton = (Button) layout
                .findViewById(R.id.tcl_usr_mng_mblno_mng);
        Button cardMngButton = (Button) layout
                .findViewById(R.id.tcl_usr_mng_card_mng);
        Button passwordMngButton = (Button) layout
                .findViewById(R.id.tcl_usr_mng_password_mng);
        welcomeText = (TextView) layout
                .findViewById(R.id.tcl_usr_mng_welcome_val);
        userNameText = (TextView) layout
                .findViewById(R.id.tcl_usr_mng_usr_name_val);
        bindCardText = (TextView) layout
                .findViewById(R.id.tcl_usr_mng_bind_card_val);
        mobileNoText = (TextView) layout
                .findViewById(R.id.tcl_usr_mng_mobileno_val);

        mblnoButton.setOnClickListener(this);
        cardMngButton.setOnClickListener(this);
        passwordMngButton.setOnClickListener(this);

        contentView = layout;
        return layout;
    }

    @Override
    public void setArguments(final Bundle bundle) {
        // The session is read on each call, so values changed elsewhere, such as the number stored
        // by UpdateMblnoSuccessListener, appear on the next refresh.
        LoginProfile loginProfile = SessionManager.getInstance()
                .getLoginProfile();
        welcomeText.setText(loginProfile.getWelcome());
        userNameText.setText(loginProfile.getLoginName());

        // A null card list counts as 0. For example, with 2 cards and a configured limit of 5 the
        // text reads "2张（上限5张）".
        bindCardText.setText(((CardManager.getInstance()
                .getCardList() == null) ? "0" : CardManager
                .getInstance().getCardList()
                .size())
                + "张（上限"
                + ConfigReader.getInstance()
                        .getBindCardCount()
                + "张）");

        mobileNoText.setText(CommonUtils.maskPhoneNumber(loginProfile
                .getMobileNumber()));

        // When the login name is the mobile number itself, the number-change button is hidden.
        // equals is called on the login name, so the login name must not be null.
        if (loginProfile.getLoginName().equals(loginProfile.getMobileNumber())) {
            mblnoButton.setVisibility(View.GONE);
        } else {
            mblnoButton.setVisibility(View.VISIBLE);
        }

        // When the bundle's "AddBankcard" is true, the page fills itself and then opens card
        // management at once. A null bundle or a missing key only refreshes the summary.
        if (bundle != null && bundle.getBoolean("AddBankcard")) {
            BankCardMngView bankCardMngView = (BankCardMngView) PageRegistry
                    .getView(context, flipper,
                            "UsrMngCardMngStep1View");
            bankCardMngView.setArguments(null);
            BankCardMngView.setActionButton(bankCardMngView, "返回支付", true);
            bringToFront(bankCardMngView.getContentView());
        }
    }

    @Override
    public void onClick(final View view) {
        // The exit action gives FastPayStep2View an empty Bundle (initial capacity 3) and
        // dismisses this page.
        if (view.getId() == R.id.tcl_exitpay1) {
            // 返回
            FastPayStep2View step2View = (FastPayStep2View) PageRegistry
                    .getView(context, flipper,
                            "FastPayStep2View");
            FastPayStep2View.setActionButton(step2View, "用户管理", true);
            step2View.setArguments(new Bundle(3));
            dismissPage(contentView);
        } else if (view.getId() == R.id.tcl_usr_mng_mblno_mng) {
            // 手机号码
            UpdateMblnoView updateMblnoView = (UpdateMblnoView) PageRegistry
                    .getView(context, flipper,
                            "UsrMngUpdateMblnoView");
            // Each branch refreshes the target page before bringing it forward, so that page shows
            // current session data.
            updateMblnoView.setArguments(null);
            UpdateMblnoView.setActionButton(updateMblnoView, "返回支付", true);
            bringToFront(updateMblnoView.getContentView());
        } else if (view.getId() == R.id.tcl_usr_mng_card_mng) {
            // 银行卡管理
            BankCardMngView bankCardMngView = (BankCardMngView) PageRegistry
                    .getView(context, flipper,
                            "UsrMngCardMngStep1View");
            bankCardMngView.setArguments(null);
            BankCardMngView.setActionButton(bankCardMngView, "返回支付", true);
            bringToFront(bankCardMngView.getContentView());
        } else if (view.getId() == R.id.tcl_usr_mng_password_mng) {
            // 修改密码
            PasswordChangePage passwordChangePage = (PasswordChangePage) PageRegistry
                    .getView(context, flipper,
                            "UsrMngUpdatePassView");
            passwordChangePage.setArguments(null);
            PasswordChangePage.setActionButton(passwordChangePage, "返回支付", true);
            bringToFront(passwordChangePage.getContentView());
        }
    }
}
