/*
 * Runs the first cashier page, where the user enters a card number, a mobile number and, after a
 * failed lookup, an image captcha. getView must run first because it builds the layout and binds
 * every widget field; setArguments then fills the order summary from SessionManager, and
 * onPageSwitch clears the inputs unless skipReset was set. The next button checks the card number
 * and starts a bank-info query. Its Step1QueryCallback reads mobileEdit, validCodeEdit,
 * validCodePic and selectedBank directly, which is why those fields are package-visible. The other
 * buttons open the supported-bank list, the normal login page or a hint dialog.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.OrderInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.MaxLengthFilter;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.service.SpacingFilter;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ValidCodePic;

/**
 * 收银台输入银行卡界面
 * 
 */
public final class AuthpayStep1View extends PageController implements View.OnClickListener {

	private ImageView showOrderBtn;
	private EditText cardNumberEdit;
	/**
	 * Package-visible because Step1QueryCallback checks the mobile number only after the bank
	 * lookup returns, not before the request is sent.
	 */
	EditText mobileEdit;
	EditText validCodeEdit;
	private TextView amountView, merchantNameView;
	/**
	 * Set on every setArguments call; the no-card button ignores clicks within 500 ms of it. For
	 * example, a page shown at 10000 ms and clicked at 10300 ms gives 300 < 500, so the click is
	 * ignored.
	 */
	private long lastClickTime;
	/**
	 * One-shot flag consumed by the next onPageSwitch, so the typed card and mobile survive a
	 * single trip to the bank list.
	 */
	private boolean skipReset = false;
	private TextView orderNoView, orderTypeView, orderTimeView, currencyView;
	ValidCodePic validCodePic;
	/**
	 * Cleared on every next click and filled by Step1QueryCallback with the lookup response.
	 */
	PanInfoResponse selectedBank;

	public AuthpayStep1View(Context context, ViewFlipper parent) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.flipper = parent;
	}

	@Override
	public View getView() {
		// A fresh ScrollView is created on every call, so calling getView again rebuilds all the
		// widget references assigned below.
		contentView = new ScrollView(context);
		contentView.setScrollContainer(false);
		LinearLayout contentRoot = (LinearLayout) inflater.inflate(
				R.layout.tcl_upay_child_frame, null);
		// 订单信息面板
		contentRoot.addView(inflater.inflate(R.layout.tcl_upay_order_info_top, null));

		// 内容面板
		contentRoot.addView(inflater.inflate(R.layout.tcl_upay_auth_pay_step1, null));
		merchantNameView = (TextView) contentRoot.findViewById(R.id.tcl_merchantNameValue);
		amountView = (TextView) contentRoot.findViewById(R.id.tcl_payAmtValue);
		orderNoView = (TextView) contentRoot.findViewById(R.id.tcl_order_no_val);
		orderTimeView = (TextView) contentRoot.findViewById(R.id.tcl_order_time_val);
		currencyView = (TextView) contentRoot.findViewById(R.id.tcl_currency_type_val);
		orderTypeView = (TextView) contentRoot.findViewById(R.id.tcl_order_type_val);
		cardNumberEdit = (EditText) contentRoot.findViewById(R.id.tcl_authpay_step1_cardType);
		// Android applies InputFilters in array order, so non-digits are dropped before the
		// spacing and length filters see the text.
		cardNumberEdit.setFilters(new InputFilter[] { new DigitsKeyListener(),
				new SpacingFilter(0), new MaxLengthFilter(19) });
		mobileEdit = (EditText) contentRoot.findViewById(R.id.tcl_authpay_step1_bank_mblno);
		// Same chain as the card number, with spacing mode 1 and an 11-character cap.
		mobileEdit
				.setFilters(new InputFilter[] { new DigitsKeyListener(),
						new SpacingFilter(1),
						new MaxLengthFilter(11) });
		showOrderBtn = (ImageView) contentRoot.findViewById(R.id.tcl_right_show_order_btn);
		ImageView cardQuesImg = (ImageView) contentRoot
				.findViewById(R.id.tcl_authpay_step1_card_question);
		ImageView mobileQuesImg = (ImageView) contentRoot
				.findViewById(R.id.tcl_authpay_step1_mblno_question);
		Button nextBtn = (Button) contentRoot.findViewById(R.id.tcl_auth_pay_next_btn);
		Button noCardBtn = (Button) contentRoot.findViewById(R.id.tcl_has_account_btn);
		validCodeEdit = (EditText) contentRoot.findViewById(R.id.tcl_authpay_step1_valid_code);
		// The captcha field takes at most 4 characters, and those must be digits.
		validCodeEdit.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(4), new DigitsKeyListener() });
		validCodePic = (ValidCodePic) contentRoot.findViewById(R.id.tcl_authpay_step1_validCode_img);
		nextBtn.setOnClickListener(this);
		mobileQuesImg.setOnClickListener(this);
		noCardBtn.setOnClickListener(this);
		showOrderBtn.setOnClickListener(this);
		cardQuesImg.setOnClickListener(this);

		((ScrollView) contentView).addView(contentRoot);
		return super.getView();
	}

	@Override
	public void setArguments(Bundle args) {
		lastClickTime = System.currentTimeMillis();
		// Order data comes from the session singleton, which must already hold an OrderInfo. The
		// args Bundle is never read, so the null passed back from step 2 is harmless.
		OrderInfo order = SessionManager.getInstance().getOrderInfo();
		merchantNameView.setText(order.getMerchantName());
		// The amount is shown in red through Html.fromHtml, with the yuan suffix outside the
		// coloured span.
		amountView
				.setText(Html.fromHtml("<font color='red'>"
						+ CommonUtils.formatAmount(order.getAmount())
						+ "</font>元"));
		orderNoView.setText(order.getOrderNo());
		// Converts the compact 14-digit order timestamp into the dashed date and colon-separated
		// time form.
		orderTimeView.setText(CommonUtils.reformatDate("yyyyMMddHHmmss",
				"yyyy-MM-dd HH:mm:ss", order.getOrderTime()));
		currencyView.setText("人民币");
		// A non-null pre-auth flag wins even when a bank activity id is also set. Otherwise a null
		// activity id means direct payment.
		orderTypeView.setText(order.getIsPreAuth() != null ? "预授权交易" : (order
				.getBankActivityId() == null ? "直接支付" : "银行活动"));
		// The captcha is only visible after Step1QueryCallback.showError has revealed it, so the
		// picture is refreshed only in that case.
		if (validCodePic.getVisibility() == View.VISIBLE)
			validCodePic.refresh();

		// toggleDetail flips the collapsed state, so it is called only when the detail is
		// currently expanded; this leaves the page collapsed each time it is shown.
		if (!isDetailCollapsed)
			toggleDetail(showOrderBtn);
	}

	@Override
	public void onPageSwitch() {
		// 重置用户输入信息
		if (skipReset) {
			skipReset = false;
		} else {
			cardNumberEdit.setText("");
			mobileEdit.setText("");
			// The captcha text is cleared only while the field is on screen.
			if (validCodeEdit.isShown())
				validCodeEdit.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tcl_authpay_step1_card_question) {
			// Set before leaving, so returning from the bank list keeps what the user typed.
			skipReset = true;
			Bundle args = new Bundle();
			args.putInt("type", 0);
			SupportBankView bankListView = (SupportBankView) PageRegistry
					.getView(this.context, flipper, "SupportBankView");
			bankListView.setArguments(args);
			SupportBankView.setActionButton(bankListView, "返回", true);
			bringToFront(bankListView.getContentView());
		} else if (v.getId() == R.id.tcl_right_show_order_btn) {
			toggleDetail(v);
		} else if (v.getId() == R.id.tcl_auth_pay_next_btn) {
			// Cleared first so a result from an earlier lookup cannot carry over if this attempt
			// fails.
			selectedBank = null;
			// Spaces are stripped before validation and again before sending, so the query always
			// gets bare digits. The captcha is checked only while its field is visible.
			if (!CommonUtils.isLongDigits(CommonUtils
					.removeSpaces(cardNumberEdit.getText().toString()))) {
				showMessage("请输入正确的银行卡号!");
				return;
			} else if (validCodeEdit.getVisibility() == View.VISIBLE
					&& !CommonUtils.isValidCaptcha(validCodeEdit.getText()
							.toString())) {
				showMessage("请输入正确的图片验证码!");
				return;
			}
			// The response goes to Step1QueryCallback, which checks the mobile number and moves to
			// step 2, or reveals the captcha on error.
			new PluginRequester(this.context,
					new Step1QueryCallback(this, this.context, contentView))
					.getBankInfo(
							CommonUtils.removeSpaces(cardNumberEdit.getText()
									.toString()),
							validCodeEdit.getText().toString(), true);
		} else if (v.getId() == R.id.tcl_has_account_btn) {
			// Debounce against the page-show time set in setArguments.
			if (System.currentTimeMillis() - lastClickTime < 500)
				return;
			// Ignored while either flipper animation is running, so a second page cannot be pushed
			// in the middle of a transition.
			if ((flipper.getInAnimation() != null && flipper.getInAnimation()
					.hasStarted())
					|| (flipper.getOutAnimation() != null && flipper
							.getOutAnimation().hasStarted()))
				return;
			// FastPayStep1View receives null arguments.
			Bundle args = null;

			// 进入普通登陆
			FastPayStep1View fastPayStep1 = (FastPayStep1View) PageRegistry
					.getView(this.context, flipper, "FastPayStep1View");
			fastPayStep1.setArguments(args);
			bringToFront(fastPayStep1.getContentView());
		}
		// 如果点击退出支付
		else if (v.getId() == R.id.tcl_exitpay1) {
			Dialog exitDialog = Dialogs.createDialog(context,
					2, "取消", "退出支付", "确定要退出支付吗？", null);
			exitDialog.show();
		} else if (v.getId() == R.id.tcl_authpay_step1_mblno_question) {
			// Mobile-number hint with image argument 0.
			showHintDialog("请确认您在银行留有正确的手机号码，否则请与银行联系，先更改银行预留手机号码。",
					0);

		}
	}
}
