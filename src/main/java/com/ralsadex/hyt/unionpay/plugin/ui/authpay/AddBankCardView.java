/*
 * Builds the first page of the add-bank-card flow inside a ViewFlipper, with a card number, the
 * phone number reserved at the bank and an image captcha that may or may not be shown. getView
 * must run before setArguments and onPageSwitch, because it inflates the layout and fills the
 * fields they use. On the next button the checks run in this order: card number format, a
 * duplicate against CardManager's card list, the mobile format, then the captcha only when it is
 * on screen. Only then is a PluginRequester bank-info lookup sent, with an AddBankCardCallback
 * that holds this view.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.PanInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.MaxLengthFilter;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.service.SpacingFilter;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ValidCodePic;

import java.util.Iterator;
import java.util.List;

public final class AddBankCardView extends PageController implements
		View.OnClickListener {
	private EditText cardNoInput;
	/**
	 * Package-private, unlike cardNoInput, so other classes in this package can read these fields
	 * directly.
	 */
	EditText mobileInput;
	private TextView nameText;
	private TextView welcomeText;
	// 验证码
	EditText validCodeInput;
	ValidCodePic validCodeImage;
	PanInfoResponse panInfo;

	// 是否跳过onPageSwitch中的输入清空
	private boolean skipReset = false;

	/**
	 * Only stores context, inflater and flipper; the view tree is built later, in getView.
	 */
	public AddBankCardView(Context context, ViewFlipper flipper) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.flipper = flipper;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final View getView() {
		// The step1 layout is nested inside the shared child frame, so every findViewById below
		// searches the combined tree.
		this.contentView = (LinearLayout) inflater.inflate(
				R.layout.tcl_upay_child_frame, null);
		((LinearLayout) this.contentView).addView(inflater.inflate(
				R.layout.tcl_upay_add_bankcard_step1, null));
		this.cardNoInput = (EditText) contentView
				.findViewById(R.id.tcl_add_bnkcard_card_no);
		// DigitsKeyListener used as an InputFilter drops any non-digit character before
		// SpacingFilter and MaxLengthFilter see the text.
		InputFilter[] filters = new InputFilter[] {
				new DigitsKeyListener(),
				new SpacingFilter(0),
				new MaxLengthFilter(19) };
		cardNoInput.setFilters(filters);

		this.mobileInput = (EditText) contentView
				.findViewById(R.id.tcl_add_bnkcard_bank_mblno);
		// The same filter chain as the card number, but with SpacingFilter(1) and a cap of 11
		// instead of 19.
		filters = new InputFilter[] {
				new DigitsKeyListener(),
				new SpacingFilter(1),
				new MaxLengthFilter(11) };
		mobileInput.setFilters(filters);

		Button nextButton = (Button) contentView
				.findViewById(R.id.tcl_add_bnkcard_next_btn);
		Button backButton = (Button) contentView
				.findViewById(R.id.tcl_add_bnkcard_back);
		ImageView askView = (ImageView) contentView.findViewById(R.id.tcl_add_bnkcard_ask);
		ImageView mobileAskView = (ImageView) contentView
				.findViewById(R.id.tcl_add_bnkcard_mblno_ask);
		// All four views share this listener, and onClick tells them apart by view id.
		nextButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		askView.setOnClickListener(this);
		mobileAskView.setOnClickListener(this);

		this.nameText = (TextView) contentView
				.findViewById(R.id.tcl_add_bnkcard_uname_tv2);

		this.welcomeText = (TextView) contentView
				.findViewById(R.id.tcl_add_bnkcard_wel_tv2);

		this.validCodeInput = (EditText) contentView
				.findViewById(R.id.tcl_add_bnkcard_valid_code);

		// Two filters limit the captcha to at most 4 characters, and only digits.
		InputFilter[] validFilters = new InputFilter[] {
				// 设置最多输入几个字
				new InputFilter.LengthFilter(4),
				// 设置可以输入的内容
				new DigitsKeyListener() };
		validCodeInput.setFilters(validFilters);

		this.validCodeImage = (ValidCodePic) contentView
				.findViewById(R.id.tcl_add_bnkcard_validCode_img);
		return super.getView();
	}

	@Override
	public final void setArguments(Bundle bundle) {
		// The bundle is ignored; the name and welcome text always come from the session's login
		// profile.
		this.nameText
				.setText(SessionManager.getInstance().getLoginProfile().getLoginName());// 用户名称
		this.welcomeText
				.setText(SessionManager.getInstance().getLoginProfile().getWelcome());// 欢迎语
		// The captcha image is refreshed only while it is visible.
		if (validCodeImage.getVisibility() == View.VISIBLE) {
			validCodeImage.refresh();
		}
	}

	@Override
	public final void onPageSwitch() {
		// Set by the supported-bank click, so coming back from that page keeps the typed card and
		// mobile numbers.
		if (skipReset) {
			skipReset = false;
			return;
		}

		cardNoInput.setText("");
		mobileInput.setText("");
		// The captcha field is cleared only when visible; a hidden field keeps its text.
		if (validCodeInput.getVisibility() == View.VISIBLE) {
			validCodeInput.setText("");
		}
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.tcl_add_bnkcard_next_btn) {
			// 银行卡号
			String cardNo = CommonUtils.removeSpaces(cardNoInput.getText()
					.toString());
			// 预留手机号
			String mobile = CommonUtils.removeSpaces(mobileInput.getText()
					.toString());

			// Spaces are stripped first, so the checks and the request see bare digits. If the
			// card number fails, only the card message shows and the mobile number is never
			// checked.
			if (CommonUtils.isLongDigits(cardNo)) {
				List<PanBankInfo> importedCardInfoList = CardManager
						.getInstance().getCardList();
				Iterator<PanBankInfo> cardIterator = importedCardInfoList
						.iterator();
				// A linear scan with exact string equality; the first stored card whose pan
				// matches stops the flow with the already-added message.
				while (cardIterator.hasNext()) {
					PanBankInfo tempPanInfo = cardIterator.next();
					if (!tempPanInfo.getPan().equals(cardNo))
						continue;
					showMessage("您已经添加过该银行卡!");
					return;
				}
				if (!CommonUtils.isMobileNumber(mobile)) {
					showMessage("请填写正确的银行预留手机号!");
					return;
				}

				// 显示验证码则需要进行验证,如果没有显示则不进行验证
				if (!validCodeInput.isShown()
						|| CommonUtils.isValidCaptcha(validCodeInput.getText()
								.toString())) {
					// Reached when the captcha is not shown (isShown also fails if an ancestor is
					// hidden) or when it passes isValidCaptcha.
					PluginRequester requester = new PluginRequester(
							context, new AddBankCardCallback(this, context,
									contentView));

					// The captcha text is sent as read from the field, whether or not the field is
					// shown.
					requester.getBankInfo(cardNo, validCodeInput
							.getText().toString(), true);
				} else {
					showMessage("请输入正确的图片验证码!");
				}
			} else {
				showMessage("请填写正确的银行卡信息!");
			}
		} else if (view.getId() == R.id.tcl_add_bnkcard_back) {
			// Prepares the card-management page with fresh arguments and a back-to-pay action
			// button before dismissing this one.
			BankCardMngView usrMngCardMngStep1View = (BankCardMngView) PageRegistry
					.getView(context, flipper, "UsrMngCardMngStep1View");
			usrMngCardMngStep1View.setArguments(null);
			BankCardMngView
					.setActionButton(usrMngCardMngStep1View, "返回支付", true);
			// indexOfChild returns -1 when that page is not in the flipper; the fast-pay page is
			// then refreshed as well.
			if (flipper.indexOfChild(usrMngCardMngStep1View.getContentView()) == -1) {
				FastPayStep2View fastPayStep2View = (FastPayStep2View) PageRegistry
						.getView(context, flipper, "FastPayStep2View");
				fastPayStep2View.setArguments(null);
				FastPayStep2View.setActionButton(fastPayStep2View, "用户管理", true);
			}
			dismissPage(getContentView());
			// Called directly, so the inputs are cleared even though skipReset may still be set.
			onPageSwitch();
		} else if (view.getId() == R.id.tcl_add_bnkcard_ask) {
			// Keeps the typed input for when the user returns from the supported-bank list; type 1
			// is passed to that page in the bundle.
			skipReset = true;
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			SupportBankView supportBankStepView = (SupportBankView) PageRegistry
					.getView(context, flipper, "SupportBankView");
			supportBankStepView.setArguments(bundle);
			SupportBankView.setActionButton(supportBankStepView, "返回", true);
			bringToFront(supportBankStepView.getContentView());
		} else if (view.getId() == R.id.tcl_add_bnkcard_mblno_ask) {

			showHintDialog(
					"请确认您在银行留有正确的手机号码，否则请与银行联系，先更改银行预留手机号码。",
					0);

		} else if (view.getId() == R.id.tcl_exitpay1) {
			// Returns to the fast-pay page with the user-management action button and clears this
			// page's inputs.
			FastPayStep2View fastPayStep2View = (FastPayStep2View) PageRegistry
					.getView(context, flipper, "FastPayStep2View");
			fastPayStep2View.setArguments(null);
			FastPayStep2View.setActionButton(fastPayStep2View, "用户管理", true);
			backTo(fastPayStep2View.getContentView());
			onPageSwitch();
		}
	}

}
