/*
 * Shows the payment-success page. getView inflates the layout into a ScrollView, keeps the text
 * fields, and hides the next button and the tip block. setArguments stores the pay response in the
 * session as a BankInfo and shows order details from the session OrderInfo. It reveals the next
 * button and tip only when the passed check-user result has isExist "0". Next forwards the pay
 * response and "bankInfo" to the fast registration page, and back ends the activity; getView must
 * run before setArguments, which writes to the fields getView sets.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.data.BankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.model.CheckUserResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.CommonPayResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class PaySuccessView extends PageController implements
		OnClickListener {
	public PaySuccessView(Context context, ViewFlipper flipper) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.flipper = flipper;
	}

	@Override
	public final View getView() {
		LinearLayout layout = (LinearLayout) this.inflater.inflate(
				R.layout.tcl_upay_pay_success, null);
		this.merchantNameText = (TextView) layout
				.findViewById(R.id.tcl_pay_succ_merchant_name_text);
		this.amountText = (TextView) layout
				.findViewById(R.id.tcl_pay_succ_pay_amt_text);
		this.orderNoText = (TextView) layout
				.findViewById(R.id.tcl_pay_succ_order_no_text);
		this.orderDateText = (TextView) layout
				.findViewById(R.id.tcl_pay_succ_order_date_text);
		this.orderDetailText = (TextView) layout
				.findViewById(R.id.tcl_pay_succ_order_detail_text);
		this.tipLayout = (LinearLayout) layout
				.findViewById(R.id.tcl_pay_succ_tip_layout);
		this.nextButton = (Button) layout
				.findViewById(R.id.tcl_pay_succ_next_btn);
		Button backButton = (Button) layout
				.findViewById(R.id.tcl_pay_succ_back_mer);
		this.nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Hidden by default. setArguments only ever makes them visible, so once shown they stay
		// shown until getView rebuilds the page.
		this.nextButton.setVisibility(View.GONE);
		this.tipLayout.setVisibility(View.GONE);
		// The ScrollView lets long order details scroll. contentView is the ScrollView, not the
		// inner layout.
		ScrollView contentView = new ScrollView(this.context);
		contentView.addView(layout);
		this.contentView = contentView;
		return this.contentView;
	}

	@Override
	public final void setArguments(Bundle params) {
		this.payResponse = ((CommonPayResponse) params
				.getSerializable("CommonPayRsp"));

		BankInfo bank = new BankInfo();
		// Uses the same field mapping as the failure page: merchant id, order id, order time,
		// response code and description fill name, code, type, branch and card prefix.
		bank.setBankName(this.payResponse.getMerchantId());
		bank.setBankCode(this.payResponse.getMerchantOrderId());
		bank.setBankType(this.payResponse.getMerchantOrderTime());
		bank.setBranchName(this.payResponse.getRespCode());
		bank.setCardPrefix(this.payResponse.getRespDesc());
		SessionManager.getInstance().setBankInfo(bank);

		// Read under the exact key "chackUser". An absent entry yields null and leaves the next
		// button and tip hidden.
		CheckUserResponse checkUserResponse = (CheckUserResponse) params
				.getSerializable("chackUser");
		// The null check comes first so a missing result is skipped. getIsExist itself must not
		// return null.
		if ((checkUserResponse != null) && (checkUserResponse.getIsExist().equals("0"))) {
			this.nextButton.setVisibility(View.VISIBLE);
			this.tipLayout.setVisibility(View.VISIBLE);
		}

		// The order details come from the session order info, not from the response. It must be set
		// before this page is shown.
		OrderInfo riskInfo = SessionManager.getInstance().getOrderInfo();
		this.merchantNameText.setText(riskInfo.getMerchantName());
		// The amount from CommonUtils.formatAmount is wrapped in a red font tag, which
		// Html.fromHtml turns into styled text, followed by the currency character.
		this.amountText.setText(Html.fromHtml("<font color='red'>"
				+ CommonUtils.formatAmount(riskInfo.getAmount()) + "</font>元"));
		this.orderNoText.setText(riskInfo.getOrderNo());
		// Reparses the order time from the compact yyyyMMddHHmmss form into the dashed yyyy-MM-dd
		// HH:mm:ss form.
		this.orderDateText.setText(CommonUtils.reformatDate("yyyyMMddHHmmss",
				"yyyy-MM-dd HH:mm:ss", riskInfo.getOrderTime()));
		this.orderDetailText.setText(riskInfo.getOrderDesc());

		// Kept only so that onClick can hand it to the registration page along with the pay
		// response.
		this.bankInfo = ((PanInfoResponse) params
				.getSerializable("bankInfo"));
		super.setArguments(params);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.tcl_pay_succ_next_btn) {
			Bundle params = new Bundle();
			// payResponse and bankInfo come from the last setArguments call; before any such call
			// both are null.
			params.putSerializable("CommonPayRsp", this.payResponse);
			params.putSerializable("bankInfo", this.bankInfo);
			UsrMngFastRegView regView = (UsrMngFastRegView) PageRegistry
					.getView(this.context, this.flipper,
							"UsrMngFastRegStep1View");
			regView.setArguments(params);
			UsrMngFastRegView.setActionButton(null, null, false);
			bringToFront(regView.getContentView());
		} else if (v.getId() == R.id.tcl_pay_succ_back_mer) {
			IndexActivity.finishWithResult();
		}
	}

	private TextView merchantNameText;
	private TextView amountText;
	private LinearLayout tipLayout;
	private TextView orderNoText;
	private TextView orderDateText;
	private TextView orderDetailText;
	private Button nextButton;
	private CommonPayResponse payResponse;
	private PanInfoResponse bankInfo;
}
