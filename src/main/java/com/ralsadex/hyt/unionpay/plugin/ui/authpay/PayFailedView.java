/*
 * Shows the payment-failure page. getView inflates the layout and wires both buttons. setArguments
 * then fills the reason text from the pay response passed under "CommonPayRsp" and records
 * response fields in the session as a BankInfo. getView must run before setArguments, because
 * reasonText is only assigned in getView. The back button ends the activity through
 * IndexActivity.finishWithResult.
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
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.data.BankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.model.CommonPayResponse;

public final class PayFailedView extends PageController implements
		OnClickListener {

	public PayFailedView(Context context, ViewFlipper flipper) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.flipper = flipper;
	}

	@Override
	public final View getView() {
		this.contentView = (LinearLayout) this.inflater.inflate(
				R.layout.tcl_upay_pay_failed, null);
		this.nextButton = (Button) this.contentView
				.findViewById(R.id.tcl_pay_failed_next_btn);
		Button backButton = (Button) this.contentView
				.findViewById(R.id.tcl_pay_failed_back_mer);
		this.reasonText = (TextView) this.contentView
				.findViewById(R.id.tcl_pay_failed_reason);
		this.nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// contentView is assigned above before the call is delegated to the superclass.
		return super.getView();
	}

	@Override
	public final void setArguments(Bundle params) {
		CommonPayResponse payrsp = (CommonPayResponse) params
				.getSerializable("CommonPayRsp");
		// A missing "CommonPayRsp" entry leaves payrsp null, and this line then throws
		// NullPointerException.
		this.reasonText.setText(payrsp.getRespDesc());

		// The BankInfo fields carry response values: merchant id, order id, order time, response
		// code and description go into name, code, type, branch and card prefix, in that order.
		BankInfo bank = new BankInfo();
		bank.setBankName(payrsp.getMerchantId());
		bank.setBankCode(payrsp.getMerchantOrderId());
		bank.setBankType(payrsp.getMerchantOrderTime());
		bank.setBranchName(payrsp.getRespCode());
		bank.setCardPrefix(payrsp.getRespDesc());
		SessionManager.getInstance().setBankInfo(bank);

		// getRespCode() must not be null here, since equals is called on it.
		if (payrsp.getRespCode().equals("5309")) {
		}
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.tcl_pay_failed_next_btn) {
		} else if (v.getId() == R.id.tcl_pay_failed_back_mer) {
			IndexActivity.finishWithResult();
		}
	}

	private Button nextButton;
	private TextView reasonText;
}
