/*
 * Builds the password change screen and runs its flow. The password fields accept no keyboard
 * input and open an edit dialog when touched instead. The SMS button creates an SmsCodeHandler and
 * keeps it in smsCodeSender. Confirm validates the three passwords, requires that sender, checks
 * the typed code and sends the update with a PasswordChangeCallback. That callback and its dialog
 * listener read newPassword and smsCodeSender directly from this page.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.data.LoginProfile;
import com.ralsadex.hyt.unionpay.plugin.data.model.SecureInfoResponse;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.SmsCodeHandler;
import com.ralsadex.hyt.unionpay.plugin.crypto.CryptoUtils;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class PasswordChangePage extends PageController implements View.OnClickListener, View.OnTouchListener {
	private EditText oldPassword;       //原密码
	EditText newPassword;    //新密码
	private EditText confirmPassword; //确认密码
	private TextView mobileView; //带*的银行账户预留手机号
	private Button shortMsgButton; //获取短信按钮
	private EditText smsCodeInput; //短信验证码
	/**
	 * Holds the handler from the latest SMS code request. It is null until the SMS button is
	 * pressed and is set back to null by PasswordChangeCallback after every update result.
	 */
	SmsCodeHandler smsCodeSender;

	public PasswordChangePage(Context context, ViewFlipper flipper) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.flipper = flipper;
	}

	@Override
	public View getView() {
		// The page layout is wrapped in the shared child frame. That frame becomes contentView,
		// which is also the view handed to the request callbacks.
		LinearLayout childFrame = (LinearLayout) inflater.inflate(R.layout.tcl_upay_child_frame, null);
		View view = inflater.inflate(R.layout.tcl_upay_usr_mng_update_pswd, null);
		childFrame.addView(view);
		
		// exitButton is a static field of IndexActivity. Each getView call takes over its text and
		// click listener, so onClick must recognise its id.
		Button exitButton = IndexActivity.exitButton;
		Button confirmButton = (Button) childFrame.findViewById(R.id.tcl_usr_mng_pass_confirm);
		Button backButton = (Button) childFrame.findViewById(R.id.tcl_usr_mng_pass_back);
		smsCodeInput = (EditText) childFrame.findViewById(R.id.tcl_usr_mng_pass_shortMsgCode);
		// Only digits are accepted, up to 6 characters, which matches the exact-length check made
		// in onClick.
		smsCodeInput.setFilters(new InputFilter[]{new DigitsKeyListener(), new InputFilter.LengthFilter(6)});
		
		mobileView = (TextView) childFrame.findViewById(R.id.tcl_usr_mng_pass_mblno);
		oldPassword = (EditText) childFrame.findViewById(R.id.tcl_usr_mng_pass_oldpass);
		// TYPE_NULL keeps the soft keyboard from editing the field. Text only arrives through the
		// edit dialog opened in onTouch, and the transformation masks what is shown.
		oldPassword.setInputType(InputType.TYPE_NULL);
		oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		newPassword = (EditText) childFrame.findViewById(R.id.tcl_usr_mng_pass_newpass);
		newPassword.setInputType(InputType.TYPE_NULL);
		newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmPassword = (EditText) childFrame.findViewById(R.id.tcl_usr_mng_pass_confirmpass);
		confirmPassword.setInputType(InputType.TYPE_NULL);
		confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		shortMsgButton = (Button) childFrame.findViewById(R.id.tcl_usr_mng_pass_shortmsgBtn);
		
		// 密码框点击时弹出自定义输入框
		confirmPassword.setOnTouchListener(this);
		newPassword.setOnTouchListener(this);
		oldPassword.setOnTouchListener(this);
		exitButton.setText("\u8fd4\u56de\u652f\u4ed8");
		exitButton.setOnClickListener(this);
		shortMsgButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		this.contentView = childFrame;
		return this.contentView;
	}

	@Override
	public void setArguments(Bundle args) {
		// Whatever the arguments hold, the displayed number is always the login profile's mobile
		// number in masked form.
		LoginProfile login = SessionManager.getInstance().getLoginProfile();
		if (args != null) {
			SecureInfoResponse mobileInfo = (SecureInfoResponse) args.get("MobileInfo");
			if (mobileInfo == null || mobileInfo.getMobileNumber().equals(login.getMobileNumber())) {
				mobileView.setText(CommonUtils.maskPhoneNumber(login.getMobileNumber()));
				return;
			}
		}
		mobileView.setText(CommonUtils.maskPhoneNumber(login.getMobileNumber()));
	}
	@Override
	public void onPageSwitch() {
		// Called before leaving the page and after update results, so a revisited page shows no
		// earlier passwords or code.
		oldPassword.setText("");
		newPassword.setText("");
		confirmPassword.setText("");
		if(smsCodeInput !=null) {
			smsCodeInput.setText("");
		}
	}

	@Override
	public void onClick(View v) {
		// Exit returns to FastPayStep2View. Inputs are cleared before backTo so nothing remains if
		// this page is shown again.
		if (v.getId() == R.id.tcl_exitpay1) {
			FastPayStep2View step2View = (FastPayStep2View) PageRegistry.getView(context, flipper, "FastPayStep2View");
			step2View.setArguments((Bundle) null);
			FastPayStep2View.setActionButton(step2View, "\u7528\u6237\u7ba1\u7406", true);
			onPageSwitch();
			backTo(step2View.getContentView());
		}else if (v.getId() == R.id.tcl_usr_mng_pass_shortmsgBtn) {
			// Each press replaces any earlier handler with a new one bound to this button. The
			// code is requested for the login profile's number with type "7".
			smsCodeSender = new SmsCodeHandler(context, contentView, (Button) v, null);
			PluginRequester requester = new PluginRequester(context, smsCodeSender);
			final String phoneNumber = SessionManager.getInstance().getLoginProfile().getMobileNumber();
			requester.requestSmsCode(phoneNumber, "7", true);
		} else if (v.getId() == R.id.tcl_usr_mng_pass_confirm) {
			String smsCode = smsCodeInput.getText().toString();
			String oldPswd = oldPassword.getText().toString();
			String pswd = newPassword.getText().toString();
			String confirmPswd = confirmPassword.getText().toString();
			// Checks run in a fixed order: old password length, then both new fields at 6 to 12
			// characters, then equality, then weakness. The first failure shows one dialog and
			// stops. For example, a 5-character old password is reported even when the new entries
			// also differ.
			if (!CommonUtils.isLength6To12(oldPswd)) {
				Dialogs.createDialog(context, 1, "\u786e\u5b9a", "",
						"\u8bf7\u586b\u5199\u6b63\u786e\u7684\u539f\u5bc6\u7801\uff01", null).show();
				return;
			}
			if (!(CommonUtils.isLength6To12(pswd) && CommonUtils.isLength6To12(confirmPswd))) {
				Dialogs.createDialog(context, 1, "\u786e\u5b9a", "",
						"\u8bf7\u586b\u51996-12\u4f4d\u7684\u65b0\u5bc6\u7801\\\u786e\u8ba4\u65b0\u5bc6\u7801\uff01", null).show();
				return;
			}else if (!pswd.equals(confirmPswd)) {
				Dialogs.createDialog(context, 1, "\u786e\u5b9a", "",
						"\u4e24\u6b21\u8f93\u5165\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01", null).show();
				return;
			} else if (CommonUtils.isWeakPassword(pswd)) {
				Dialogs.createDialog(context, 1, "\u786e\u5b9a", "",
						"\u65b0\u5bc6\u7801\u8fc7\u4e8e\u7b80\u5355\uff0c\u8bf7\u8f93\u5165\u5b57\u6bcd\u3001\u6570\u5b57\u6216\u7279\u6b8a\u7b26\u53f7\u6df7\u5408\u7ec4\u6210\uff08\u81f3\u5c11\u4e24\u79cd\u7ec4\u5408\uff09\u7684\u5bc6\u7801\uff01",
						null).show();
				return;
			}
			
			// This check runs only after all password checks pass, so a code must have been
			// requested while on this page.
			if (smsCodeSender == null) {
				showMessage("请先获取短信验证码!");
				return;
			}
			// When the SMS response supplied a MAC, the typed code is checked locally. MD5 of the
			// code followed by the session ID is Base64-encoded, stripped of line breaks and must
			// equal that MAC. Without a MAC only the length check below applies.
			if (smsCodeSender.getMobileMac() != null) {
				// 签名验证
				String validaMac = CommonUtils.removeLineBreaks(CryptoUtils.encodeBase64(
						CryptoUtils.md5(smsCode + SessionManager.getInstance().getPluginConfig().getSessionID())));
				if (!smsCodeSender.getMobileMac().equals(validaMac)) {
					showMessage("请填写正确的短信验证码");
					return;
				}
			}
			// The code must be exactly 6 characters; the input filter already limits it to digits.
			if (!CommonUtils.isLength6(smsCode.toString())) {
				showMessage("请填写正确的短信验证码");
				return;
			}
			final String phoneNumber = SessionManager.getInstance().getLoginProfile().getMobileNumber();
			PasswordChangeCallback callback = new PasswordChangeCallback(this, context, contentView);
			PluginRequester requester = new PluginRequester(context, callback);
			// The result arrives in PasswordChangeCallback, which clears smsCodeSender whether it
			// succeeds or fails.
			requester.updatePassword(phoneNumber, smsCode, oldPswd, pswd);
		} else if (v.getId() == R.id.tcl_usr_mng_pass_back) {
			// Back sets the user management view's action button and then dismisses this page,
			// instead of calling backTo as the exit path does.
			UsrMngStep1View usrMngView = (UsrMngStep1View) PageRegistry.getView(context, flipper, "UsrMngStep1View");
			UsrMngStep1View.setActionButton(usrMngView, "\u8fd4\u56de\u652f\u4ed8", true);
			onPageSwitch();
			this.dismissPage(this.getContentView());
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// Only ACTION_UP opens the dialog, so a tap opens one dialog rather than one per touch
		// event. Returning false lets the EditText still handle the event itself.
		if(e.getAction() == MotionEvent.ACTION_UP){
			if(v.getId() == R.id.tcl_usr_mng_pass_oldpass){
				EditText tempEditText = (EditText) v;
				Dialogs.showEditDialog(context, tempEditText, 0);
			}else if(v.getId() == R.id.tcl_usr_mng_pass_newpass){
				EditText tempEditText = (EditText) v;
				Dialogs.showEditDialog(context, tempEditText, 0);
			}else if(v.getId () == R.id.tcl_usr_mng_pass_confirmpass){
				EditText tempEditText = (EditText) v;
				Dialogs.showEditDialog(context, tempEditText, 0);
			}
		}
		return false;
	}

}
