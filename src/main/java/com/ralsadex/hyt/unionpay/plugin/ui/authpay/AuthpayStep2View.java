/*
 * Runs the second cashier page, which shows the card found in step 1 and collects the SMS code
 * plus either CVN2 and expiry for pan type "00" or a 6-digit PIN for the other types. setArguments
 * must receive the "bankInfo" and "mobileNum" entries put by Step1QueryCallback; it picks the
 * layout by pan type and drops any earlier SMS handler. The resend button creates an
 * SmsCodeHandler that requests a code and holds the mobile MAC. Confirm validates against that
 * MAC, shows a progress dialog and calls commonPay with a PayResultCallback. The PIN, CVN2 and
 * expiry fields take no keyboard input and open dialogs on touch or focus.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.crypto.CryptoUtils;
import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.SmsCodeHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ValidCodePic;

/**
 * 收银台输入银行卡密码界面
 * 
 */
public final class AuthpayStep2View extends PageController implements
		View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {

	private TextView mobileView, cardTypeView, macInfoView;
	private View mobilePanel;
	TextView picCodeEdit;
	EditText cvn2Edit, debitPwdEdit;
	private EditText expiryEdit, shortMsgEdit;
	/**
	 * Cleared right before each pay request is sent.
	 */
	BaseResponse pendingResult;
	ValidCodePic picCodePic;
	PanInfoResponse bankInfo;
	/**
	 * expiryDate is sent to commonPay as the expiry value; both fields are reset in onPageSwitch.
	 */
	String mobileNum, expiryDate;
	/**
	 * Feeds the expiry list dialog; nulled in onPageSwitch.
	 */
	String[] expiryOptions;
	/**
	 * Non-null only after a resend click since the last setArguments. For pan types other than
	 * "02", confirm refuses to submit without it.
	 */
	SmsCodeHandler smsCounter;
	/**
	 * Created on each confirm click. startResultQuery replaces its dismiss listener with one bound
	 * to the result-query requester.
	 */
	Dialog progressDialog;
	private ImageView orderBtn;

	public AuthpayStep2View(Context context, ViewFlipper parent) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.flipper = parent;
	}

	/**
	 * Dropping the handler means the next confirm again demands a fresh SMS code.
	 */
	static void clearSmsCounter(AuthpayStep2View view, SmsCodeHandler handler) {
		view.smsCounter = null;
	}

	static void dismissProgress(AuthpayStep2View view) {
		if (view.progressDialog != null && view.progressDialog.isShowing()) {
			view.progressDialog.dismiss();
		}
	}

	/**
	 * Expects progressDialog to exist already, i.e. a confirm click has run. It queries the pay
	 * result for mobileNum and ties the dialog's dismissal to this new requester.
	 */
	static void startResultQuery(AuthpayStep2View view) {
		PluginRequester queryRequester = new PluginRequester(view.context,
				new ResultQueryCallback(view, view.context, view.contentView));
		queryRequester.queryPayResult(view.mobileNum);
		view.progressDialog.setOnDismissListener(new DismissFlagListener(view, queryRequester));
	}

	@Override
	public View getView() {
		contentView = new ScrollView(context);
		contentView.setScrollContainer(false);
		LinearLayout contentRoot = (LinearLayout) inflater.inflate(
				R.layout.tcl_upay_child_frame, null);
		// 订单信息面板
		contentRoot.addView(inflater.inflate(R.layout.tcl_upay_order_info_top, null));
		// 内容面板
		contentRoot.addView(inflater.inflate(R.layout.tcl_upay_auth_pay_step2, null));

		Button submitFullBtn = (Button) contentRoot.findViewById(R.id.tcl_authpay_step2_confirm);
		Button backStep1Btn = (Button) contentRoot.findViewById(R.id.tcl_authpay_step2_back);
		Button reSendBtn = (Button) contentRoot.findViewById(R.id.tcl_auth_step2_shortMsgRepeatBtn);
		ImageView quesOfCvn = (ImageView) contentRoot.findViewById(R.id.tcl_auth_step2_cvn2question);
		ImageView quesOfDate = (ImageView) contentRoot.findViewById(R.id.tcl_auth_step2_validdateques);
		ImageView cardTypeImg = (ImageView) contentRoot.findViewById(R.id.tcl_auth_step2_card_img);
		orderBtn = (ImageView) contentRoot.findViewById(R.id.tcl_right_show_order_btn);
		cardTypeView = (TextView) contentRoot.findViewById(R.id.tcl_auth_step2_card_type);
		mobileView = (TextView) contentRoot.findViewById(R.id.tcl_auth_step2_mobile_no);
		macInfoView = (TextView) contentRoot.findViewById(R.id.tcl_auth_step2_mobile_mac_info);
		mobilePanel = contentRoot.findViewById(R.id.tcl_auth_step2_mobile_panel);
		shortMsgEdit = (EditText) contentRoot.findViewById(R.id.tcl_auth_step2_shortMsgCode);
		// The SMS code is capped at 6 characters, and those must be digits.
		shortMsgEdit
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6), new DigitsKeyListener() });
		debitPwdEdit = (EditText) contentRoot.findViewById(R.id.tcl_auth_step2_debit_card_password);
		cvn2Edit = (EditText) contentRoot.findViewById(R.id.tcl_auth_step2_cvn2);
		expiryEdit = (EditText) contentRoot.findViewById(R.id.tcl_auth_step2_validdate);
		picCodeEdit = (EditText) contentRoot.findViewById(R.id.tcl_auth_step2_piccode);
		picCodeEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4),
				new DigitsKeyListener() });
		picCodePic = (ValidCodePic) contentRoot.findViewById(R.id.tcl_auth_step2_piccode_img);

		backStep1Btn.setOnClickListener(this);
		submitFullBtn.setOnClickListener(this);
		orderBtn.setOnClickListener(this);
		cardTypeImg.setOnClickListener(this);
		quesOfCvn.setOnClickListener(this);
		cvn2Edit.setOnTouchListener(this);
		// TYPE_NULL suppresses the soft keyboard, so text arrives only through the edit dialog,
		// and the password transformation masks it.
		cvn2Edit.setInputType(InputType.TYPE_NULL);
		cvn2Edit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		debitPwdEdit.setOnTouchListener(this);
		debitPwdEdit.setInputType(InputType.TYPE_NULL);
		debitPwdEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		// The expiry field takes no typing; its value is picked from a list dialog on touch.
		expiryEdit.setInputType(InputType.TYPE_NULL);
		expiryEdit.setOnTouchListener(this);
		// Focus listeners cover focus that arrives without a touch, opening the same dialogs as
		// onTouch.
		cvn2Edit.setOnFocusChangeListener(this);
		debitPwdEdit.setOnFocusChangeListener(this);
		quesOfDate.setOnClickListener(this);
		reSendBtn.setOnClickListener(this);

		((ScrollView) contentView).addView(contentRoot);
		return super.getView();
	}

	@Override
	public void setArguments(Bundle args) {
		CardManager.initOrderPage(contentView.getRootView());
		// Both keys must be present; a null Bundle throws here.
		bankInfo = (PanInfoResponse) args.get("bankInfo");
		mobileNum = (String) args.get("mobileNum");
		mobileView.setText(CommonUtils.maskPhoneNumber(mobileNum));
		RelativeLayout debitLayout = (RelativeLayout) contentView
				.findViewById(R.id.tcl_auth_step2_debit_card_infor);
		RelativeLayout creditLayout = (RelativeLayout) contentView
				.findViewById(R.id.tcl_auth_step2_credit_card_infor);
		// The card label is bank plus type plus the last four chars of the pan. For example, type
		// "01" with a pan ending 1234 shows "<bank>-借记卡-1234", the debit layout and the bank-card
		// PIN hint. A type outside "00", "01" and "02" leaves the previous visibility and label
		// untouched.
		if (bankInfo.getPanType().equals("00")) {
			cardTypeView.setText(bankInfo.getPanBank() + "-信用卡-"
					+ CommonUtils.getLastFourChars(bankInfo.getPan()));
			creditLayout.setVisibility(View.VISIBLE);
			debitLayout.setVisibility(View.GONE);
			shortMsgEdit.setVisibility(View.VISIBLE);
			mobilePanel.setVisibility(View.VISIBLE);
		} else if (bankInfo.getPanType().equals("01")) {
			cardTypeView.setText(bankInfo.getPanBank() + "-借记卡-"
					+ CommonUtils.getLastFourChars(bankInfo.getPan()));
			creditLayout.setVisibility(View.GONE);
			debitLayout.setVisibility(View.VISIBLE);
			debitPwdEdit.setHint("银行卡密码");
			shortMsgEdit.setVisibility(View.VISIBLE);
			mobilePanel.setVisibility(View.VISIBLE);
		} else if (bankInfo.getPanType().equals("02")) {
			cardTypeView.setText(bankInfo.getPanBank() + "-"
					+ CommonUtils.getLastFourChars(bankInfo.getPan()));
			creditLayout.setVisibility(View.GONE);
			debitLayout.setVisibility(View.VISIBLE);
			debitPwdEdit.setHint("储值卡密码");
			// Type "02" hides the SMS entry and mobile panel, matching confirm, which skips the
			// SMS checks for it.
			shortMsgEdit.setVisibility(View.GONE);
			mobilePanel.setVisibility(View.GONE);
		}
		mobileView.setText(CommonUtils.maskPhoneNumber(mobileNum));
		if (picCodePic.getVisibility() == View.VISIBLE)
			picCodePic.refresh();
		// Stops the running countdown and forgets the handler, so a MAC fetched for an earlier
		// card or number cannot validate this one.
		if (smsCounter != null) {
			smsCounter.resetCountdown();
			smsCounter = null;
		}
		// 初始化安全信息
		macInfoView.setText(Html
				.fromHtml("安全信息：<font color='red'>未获取</font>"));
		if (!isDetailCollapsed)
			toggleDetail(orderBtn);
		((ScrollView) contentView).scrollTo(
				((ScrollView) contentView).getScrollX(), 0);
	}

	/**
	 * 重置用户输入信息
	 */
	@Override
	public void onPageSwitch() {
		// Clears every secret and choice entered on this page, including the chosen expiry and its
		// option list.
		shortMsgEdit.setText("");
		debitPwdEdit.setText("");
		cvn2Edit.setText("");
		expiryEdit.setText("");
		picCodeEdit.setText("");
		expiryDate = "";
		expiryOptions = null;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tcl_auth_step2_cvn2question) {
			showHintDialog("CVN2在信用卡背面末三位数，如图：",
					R.drawable.tcl_upay_img_cvn2);
		} else if (view.getId() == R.id.tcl_auth_step2_validdateques) {
			showHintDialog("有效期在信用卡正面，如图：",
					R.drawable.tcl_upay_img_date);
		} else if (view.getId() == R.id.tcl_right_show_order_btn) {
			toggleDetail(view);
		} else if (view.getId() == R.id.tcl_authpay_step2_confirm) {
			// The session bank info is cleared at the start of every confirm, even when validation
			// then fails.
			SessionManager.getInstance().setBankInfo(null);
			// Type "02" needs only a 6-character PIN, with no SMS code.
			if (bankInfo.getPanType().equals("02")) {
				if (debitPwdEdit.getText().length() != 6) {
					showMessage("请输入正确的储值卡密码!");
					return;
				}
			} else if (smsCounter == null) {
				showMessage("请先获取短信验证码!");
				return;
			} else if (smsCounter.getMobileMac() != null
					&& !smsCounter.getMobileMac().equals(
							CommonUtils.removeLineBreaks(CryptoUtils
									.encodeBase64(CryptoUtils.md5(shortMsgEdit
											.getText().toString()
											+ SessionManager.getInstance()
													.getPluginConfig()
													.getSessionID()))))) {
				// Reached when the handler holds a MAC. The typed code plus the session ID is
				// MD5-hashed, Base64-encoded and stripped of line breaks, then compared with that
				// MAC. With no MAC yet, only the 6-character check below applies.
				showMessage("请填写正确的短信验证码");
				return;
			} else if (!CommonUtils.isLength6(shortMsgEdit.getText()
					.toString())) {
				showMessage("请填写正确的短信验证码");
				return;
			} else if (bankInfo.getPanType().equals("00")) {
				// Type "00" needs a valid CVN2 and a non-empty expiry field; the other types fall
				// through to the 6-character PIN check.
				if (!CommonUtils.isValidCvv(cvn2Edit.getText().toString())) {
					showMessage("请输入正确的信用卡CVN2!");
					return;
				} else if (CommonUtils.isEmpty(expiryEdit.getText().toString())) {
					showMessage("请输入正确的信用卡有效期!");
					return;
				}
			} else if (debitPwdEdit.getText().length() != 6) {
				showMessage("请输入正确的银行卡密码!");
				return;
			}
			// 显示加载对话框
			progressDialog = Dialogs.createDialog(context);
			progressDialog.show();
			pendingResult = null;
			PluginRequester payRequester = new PluginRequester(
					context,
					new PayResultCallback(this, context, contentView));
			// The first argument is "3" for type "02" and "1" otherwise. The captcha text, pan,
			// PIN, expiry and CVN2 are sent as they stand, with the final flag false.
			payRequester.commonPay(
					bankInfo.getPanType().equals("02") ? "3"
							: "1", mobileNum,
					shortMsgEdit.getText().toString(), picCodeEdit.getText()
							.toString(), bankInfo.getPan(), debitPwdEdit
							.getText().toString(), expiryDate, cvn2Edit
							.getText().toString(), false);
			progressDialog
					.setOnDismissListener(new QueryDismissListener(this, payRequester));
		} else if (view.getId() == R.id.tcl_authpay_step2_back) {
			// Going back re-inits step 1 with null args, which it ignores, removes this page and
			// wipes its inputs.
			AuthpayStep1View step1 = (AuthpayStep1View) PageRegistry.getView(
					context, flipper,
					"AuthpayStep1View");
			AuthpayStep1View.setActionButton(step1, "退出支付", true);
			step1.setArguments(null);
			dismissPage(contentView);
			onPageSwitch();
		} else if (view.getId() == R.id.tcl_auth_step2_shortMsgRepeatBtn) {
			// Each resend replaces the handler, so only the latest request's MAC is compared on
			// confirm.
			smsCounter = new SmsCodeHandler(context, contentView,
					(Button) view, macInfoView);
			new PluginRequester(context, smsCounter).requestSmsCode(
					mobileNum, "3", true);
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Type "01" gets the PIN editor, and every other type gets the prepaid PIN editor.
		if (view.getId() == R.id.tcl_auth_step2_debit_card_password && hasFocus) {
			Dialogs.showEditDialog(
					context,
					(EditText) view,
					bankInfo.getPanType().equals("01") ? Dialogs.EDIT_PIN
							: Dialogs.EDIT_PREPAID_PIN);
		} else if (view.getId() == R.id.tcl_auth_step2_cvn2 && hasFocus) {
			Dialogs.showEditDialog(context, (EditText) view, Dialogs.EDIT_CVN2);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only finger release opens a dialog. Returning false leaves the touch unconsumed, so the
		// EditText still processes it.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (view.getId() == R.id.tcl_auth_step2_debit_card_password) {
				Dialogs.showEditDialog(
						context,
						(EditText) view,
						bankInfo.getPanType().equals("01") ? Dialogs.EDIT_PIN
								: Dialogs.EDIT_PREPAID_PIN);
			} else if (view.getId() == R.id.tcl_auth_step2_cvn2) {
				Dialogs.showEditDialog(context, (EditText) view, Dialogs.EDIT_CVN2);
			} else if (view.getId() == R.id.tcl_auth_step2_validdate) {
				final EditText editText = (EditText) view;
				// The list is built from expiryOptions, and ExpiryPickCallback receives both the
				// dialog and the field to fill.
				ExpiryPickerDialog dialog = Dialogs.createListDialog(
						context, expiryOptions);
				dialog.setConfirmListener(new ExpiryPickCallback(this, dialog, editText));
				dialog.show();
			}
		}
		return false;
	}

}
