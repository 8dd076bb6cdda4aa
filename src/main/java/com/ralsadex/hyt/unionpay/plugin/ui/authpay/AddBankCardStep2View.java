/*
 * Second step of binding a bank card: it shows the card summary and phone number passed from the
 * previous step, collects an SMS code plus either the card password or a CVN2 and expiry, and
 * sends a bind request. getView must run before setArguments, because setArguments fills the
 * inflated fields and chooses which secret rows are visible. A confirm click checks the input
 * locally, including a digest check of the SMS code against the MAC held by the SmsCodeHandler
 * created on the resend click. It then hands the request to PluginRequester with an
 * AddCardCallback. That callback, BankInfoCallback and ValidDateCallback read and write this
 * page's package-private fields, such as smsSender, retryCount and the card data.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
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
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.SmsCodeHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class AddBankCardStep2View extends PageController implements
		OnClickListener, OnFocusChangeListener, OnTouchListener {
	/**
	 * Package-private state shared with AddCardCallback, BankInfoCallback and ValidDateCallback;
	 * mobileNum, pan, panType and bankInfo are set by setArguments.
	 */
	String mobileNum;
	/**
	 * Number of reloadCardList requests since AddCardCallback last reset it to zero.
	 */
	int retryCount;
	/**
	 * Last selection from the expiry picker, handed to createListDialog on the next touch;
	 * setArguments resets it to null.
	 */
	String[] validDateOptions;
	/**
	 * Expiry value built by ValidDateCallback; the bind request sends this value, not the masked
	 * text shown in validDateEt.
	 */
	String validDate;
	String pan;
	String panType;
	PanInfoResponse bankInfo;
	/**
	 * "1" when CardManager had no default card at confirm time, else "0"; AddCardCallback copies
	 * it into the new PanBankInfo.
	 */
	String isDefault;
	private TextView unameTv;
	private TextView welcomeTv;
	TextView cardTypeTv;
	private TextView mobileTv;
	private TextView safeTipTv;
	private ImageView cvn2HintIv;
	private EditText shortMsgCodeEt;
	private EditText cvn2Et;
	private EditText passwordEt;
	private EditText validDateEt;
	/**
	 * Created on each resend click and set back to null by AddCardCallback after either response,
	 * so confirm stops with a message until a code is requested again.
	 */
	SmsCodeHandler smsSender;

	public AddBankCardStep2View(Context context, ViewFlipper flipper) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.flipper = flipper;
	}

	@Override
	public final View getView() {
		ScrollView scrollView = new ScrollView(context);
		scrollView.setScrollContainer(false);
		// The step layout is added inside the shared child frame, and every later findViewById
		// call searches that frame.
		LinearLayout linearLayout = (LinearLayout) inflater.inflate(
				R.layout.tcl_upay_child_frame, null);
		View ll = inflater.inflate(
				R.layout.tcl_upay_add_bankcard_step2, null);
		linearLayout.addView(ll);
		this.unameTv = (TextView) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_uname_tv2);
		this.welcomeTv = ((TextView) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_wel_tv2));
		this.cardTypeTv = ((TextView) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_card_type));
		this.mobileTv = ((TextView) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_mobile_no));
		this.safeTipTv = ((TextView) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_pass_safe));
		Button shortMsgRepeatBtn = (Button) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_shortMsgRepeatBtn);
		this.cvn2HintIv = ((ImageView) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_cvn2ques));
		ImageView dateIv = (ImageView) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_validdatequestion);
		Button confirmBtn = (Button) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_confirm);
		Button backBtn = (Button) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_back);
		this.shortMsgCodeEt = ((EditText) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_shortMsgCode));
		// Only digits and at most six of them, matching the six-character check made on confirm.
		shortMsgCodeEt.setFilters(new InputFilter[] { new DigitsKeyListener(),
				new InputFilter.LengthFilter(6) });
		this.cvn2Et = ((EditText) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_cvn2));
		this.passwordEt = ((EditText) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_password));
		this.validDateEt = ((EditText) linearLayout
				.findViewById(R.id.tcl_add_bnkcard2_validdate));
		validDateEt.setOnTouchListener(this);
		// TYPE_NULL keeps the soft keyboard away, so these three fields are filled only through
		// the dialogs opened in onTouch and onFocusChange.
		validDateEt.setInputType(InputType.TYPE_NULL);
		passwordEt.setOnTouchListener(this);
		passwordEt.setInputType(InputType.TYPE_NULL);
		passwordEt.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		passwordEt.setHint("银行卡密码");
		passwordEt.setOnFocusChangeListener(this);
		this.cvn2Et.setOnFocusChangeListener(this);
		this.cvn2Et.setOnTouchListener(this);
		this.cvn2Et.setInputType(InputType.TYPE_NULL);
		this.cvn2Et.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		confirmBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		shortMsgRepeatBtn.setOnClickListener(this);
		this.cvn2HintIv.setOnClickListener(this);
		dateIv.setOnClickListener(this);
		scrollView.addView(linearLayout);
		// Stored because setArguments looks up the card rows in it and the request callbacks are
		// built with it.
		this.contentView = scrollView;
		return this.contentView;
	}

	/**
	 * Fills user name and welcome text from the session. When a bundle is given, it reads bankInfo
	 * and mobileNum and builds a summary of the form bank-type-last four digits. A bundle without
	 * bankInfo leaves bankInfo null, so getPanType throws.
	 */
	@Override
	public final void setArguments(Bundle bundle) {
		validDateOptions = null;
		unameTv.setText(SessionManager.getInstance().getLoginProfile()
				.getLoginName());
		welcomeTv.setText(SessionManager.getInstance().getLoginProfile()
				.getWelcome());
		if (bundle != null) {
			bankInfo = (PanInfoResponse) bundle.get("bankInfo");
			mobileNum = (String) bundle.get("mobileNum");

			// panType "00" is labelled as a credit card and any other value as a debit card.
			String str = (bankInfo.getPanType().equals("00")) ? "信用卡" : "借记卡";
			String cardInfo = bankInfo.getPanBank() + "-" + str + "-"
					+ CommonUtils.getLastFourChars(bankInfo.getPan());
			this.pan = bankInfo.getPan();
			this.panType = bankInfo.getPanType();
			RelativeLayout passwordView = (RelativeLayout) contentView
					.findViewById(R.id.tcl_add_bnkcard2_password_v);
			RelativeLayout cvn2View = (RelativeLayout) contentView
					.findViewById(R.id.tcl_add_bnkcard2_cvn2_v);

			// Credit cards ask for CVN2 and expiry date, other cards for the card password
			if (this.panType.equals("00")) {
				cvn2View.setVisibility(View.VISIBLE);
				passwordView.setVisibility(View.GONE);
			} else {
				passwordView.setVisibility(View.VISIBLE);
				cvn2View.setVisibility(View.GONE);
			}

			this.cardTypeTv.setText(cardInfo);
			this.mobileTv.setText(CommonUtils.maskPhoneNumber(mobileNum));
			// The security status starts as not sent, with that part shown in red.
			this.safeTipTv.setText(Html.fromHtml("安全信息：<font color='red'>未发送</font>"));
		}
	}

	/**
	 * Clears all four inputs; it is called after back navigation and after a failed bind, while
	 * validDate and validDateOptions keep their values.
	 */
	@Override
	public final void onPageSwitch() {
		passwordEt.setText("");
		cvn2Et.setText("");
		validDateEt.setText("");
		shortMsgCodeEt.setText("");
	}

	// Reloads the card list, at most five times
	public final void reloadCardList() {
		// After AddCardCallback sets retryCount to 0, calls made at counts 0 to 4 each send a
		// request, and a sixth call does nothing until the next reset; BankInfoCallback.showToast
		// calls back here.
		if (retryCount < 5) {
			retryCount++;
			new PluginRequester(context, new BankInfoCallback(this, context,
					contentView)).getBankCardList(false);
		}
	}

	/**
	 * Dispatches on the clicked view's id: resend SMS, the two hint images, confirm, back, and the
	 * view with id tcl_exitpay1.
	 */
	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.tcl_add_bnkcard2_shortMsgRepeatBtn) {
			// A new handler replaces any earlier one, so the MAC compared on confirm comes from
			// the latest request.
			smsSender = new SmsCodeHandler(this.context, contentView,
					(Button) view, null);
			new PluginRequester(context, smsSender).requestSmsCode(
					mobileNum, "5", true);
		} else if (view.getId() == R.id.tcl_add_bnkcard2_cvn2ques) {
			showHintDialog("CVN2在信用卡背面末三位数，如图：",
					R.drawable.tcl_upay_img_cvn2);
		} else if (view.getId() == R.id.tcl_add_bnkcard2_validdatequestion) {
			showHintDialog("有效期在信用卡正面，如图：",
					R.drawable.tcl_upay_img_date);
		} else if (view.getId() == R.id.tcl_add_bnkcard2_confirm) {
			// A hidden password row means setArguments chose the credit-card layout, so CVN2 and
			// the expiry field are checked instead.
			if (!this.passwordEt.isShown()) {
				if (!CommonUtils.isValidCvv(CommonUtils.removeSpaces(cvn2Et
						.getText().toString()))) {
					showMessage("请输入正确的cvn2码!");
					return;
				}
				// Only the expiry field's masked text is checked here; the value actually sent is
				// the validDate field.
				if (CommonUtils.isEmpty(this.validDateEt.getText().toString())) {
					showMessage("请输入正确的有效期!");
					return;
				}
			} else if (CommonUtils.isEmpty(CommonUtils.removeSpaces(passwordEt
					.getText().toString()))) {
				showMessage("请输入正确的银行卡密码!");
				return;
			}
			if (smsSender == null) {
				showMessage("请先获取短信验证码!");
			} else {
				// When the server sent a MAC, the entered code must match it
				if (smsSender.getMobileMac() != null) {
					// The digest is MD5 of the entered code joined with the session ID,
					// Base64-encoded with line breaks removed, and it must equal the MAC string
					// exactly; when there is no MAC this check is skipped.
					String expectedMac = CommonUtils
							.removeLineBreaks(CryptoUtils.encodeBase64(CryptoUtils.md5(shortMsgCodeEt.getText().toString()+ SessionManager.getInstance().getPluginConfig().getSessionID())));
					if (!smsSender.getMobileMac().equals(expectedMac)) {
						showMessage("请填写正确的短信验证码!");
						return;
					}
				}
				// Whatever the MAC outcome, a code that fails isLength6 stops here with the same
				// message.
				if (!CommonUtils.isLength6(shortMsgCodeEt.getText()
						.toString())) {
					showMessage("请填写正确的短信验证码!");
					return;
				} else {
					String shortMsgCode = shortMsgCodeEt.getText().toString();
					String password = "";
					String cvn2 = "";
					String validDate = "";
					// Only the secrets for the visible layout are read; the others stay empty
					// strings.
					if (this.passwordEt.isShown()) {
						password = this.passwordEt.getText().toString();
					} else {
						cvn2 = this.cvn2Et.getText().toString();
						validDate = this.validDate;
					}
					// The request goes out only with a code and either a password or both a CVN2
					// and an expiry; otherwise a one-button dialog asks for complete data.
					if ((!shortMsgCode.equals(""))
							&& ((!password.equals(""))
									|| ((!cvn2.equals("")) && (!validDate
											.equals(""))))) {
						// The new card is marked default only when CardManager has no default card
						// yet.
						isDefault = "0";
						if (CardManager.getInstance().getDefultCard() == null) {
							isDefault = "1";
						}
						// The card type sent is mapped from panType: "00" becomes "01" and
						// anything else becomes "00". AddCardCallback stores the same mapping.
						new PluginRequester(context, new AddCardCallback(this,
								context, contentView)).bindBankCard(mobileNum,
								shortMsgCode, panType.equals("00") ? "01"
										: "00", pan, password, validDate, cvn2,
								isDefault);
					} else
						Dialogs.createDialog(this.context, 1, "确定", null,
								"请填写完整数据", null);
				}
			}
		} else if (view.getId() == R.id.tcl_add_bnkcard2_back) {
			// Back fetches the step-one page from PageRegistry, resets it with null arguments,
			// dismisses this page and clears its inputs.
			AddBankCardView sp3PObject = (AddBankCardView) PageRegistry.getView(
					context, flipper, "AddBankCardStep1View");
			AddBankCardView.setActionButton(sp3PObject,
					"返回支付", true);
			sp3PObject.setArguments(null);
			dismissPage(this.getContentView());
			onPageSwitch();
		} else if (view.getId() == R.id.tcl_exitpay1) {
			// The tcl_exitpay1 branch returns to FastPayStep2View with a user management action
			// button, then clears this page's inputs.
			FastPayStep2View sp3PObject = (FastPayStep2View) PageRegistry
					.getView(context, flipper, "FastPayStep2View");
			sp3PObject.setArguments(null);
			FastPayStep2View.setActionButton(sp3PObject,
					"用户管理", true);
			this.backTo(sp3PObject.getContentView());
			onPageSwitch();
		}
	}

	/**
	 * Gaining focus on the CVN2 or password field opens the matching edit dialog; losing focus
	 * does nothing.
	 */
	@Override
	public final void onFocusChange(View view, boolean isFocused) {
		if (view.getId() == R.id.tcl_add_bnkcard2_cvn2 && isFocused) {
			EditText editText = (EditText) view;
			Dialogs.showEditDialog(context, editText, Dialogs.EDIT_CVN2);
		} else if (view.getId() == R.id.tcl_add_bnkcard2_password && isFocused) {
			Dialogs.showEditDialog(context, (EditText) view, Dialogs.EDIT_PIN);
		}
	}

	/**
	 * On touch-up, CVN2 and password open their edit dialogs. The expiry field opens the list
	 * picker with validDateOptions, and the picker's confirm goes to ValidDateCallback.
	 */
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			if (view.getId() == R.id.tcl_add_bnkcard2_cvn2) {
				EditText editText = (EditText) view;
				Dialogs.showEditDialog(context, editText, Dialogs.EDIT_CVN2);
			} else if(view.getId() == R.id.tcl_add_bnkcard2_password){
				Dialogs.showEditDialog(context, (EditText)view, Dialogs.EDIT_PIN);
            }else if(view.getId() == R.id.tcl_add_bnkcard2_validdate){
			    EditText editText = (EditText) view;
			    ExpiryPickerDialog dialog = Dialogs.createListDialog(context, validDateOptions);
			    dialog.setConfirmListener(new ValidDateCallback(this, dialog, editText));
			    dialog.show();
            }
		}
		// Returning false leaves the touch to the EditText's own handling, so the field still
		// takes focus.
		return false;
	}

}
