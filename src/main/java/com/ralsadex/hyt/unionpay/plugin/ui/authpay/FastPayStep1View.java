/*
 * Runs the login page of the fast pay flow and starts its request chain. A login click checks the
 * name, password and, when shown, the captcha, then opens a loading dialog and sends a login
 * request to LoginInfoCallback. That callback stores the profile and calls requestBankCardList,
 * whose BankCardListCallback moves to FastPayStep2View. The package-private fields are shared with
 * those callbacks: userInfo and cardListResponse hold their results, loadingDialog is closed by
 * them, and the captcha widgets are shown after a failed login and hidden after a successful one.
 * getView must run before setArguments, onPageSwitch or onClick, because they use the widgets it
 * finds.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.model.BankInfosResponse;
import com.ralsadex.hyt.unionpay.plugin.data.model.UserProfile;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ValidCodePic;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;

/**
 * Page controller for fast pay step 1 page.
 * 
 */
public final class FastPayStep1View extends PageController implements View.OnClickListener, View.OnTouchListener {
	
	protected EditText	loginNameInput;
	EditText	passwordInput;
	EditText		 validCodeInput;
	UserProfile userInfo;
	BankInfosResponse cardListResponse;
	ValidCodePic validCodePic; 
	private ImageView orderButton;
	/**
	 * Created anew for each login attempt and closed by the callbacks when a reply or error
	 * arrives.
	 */
	Dialog loadingDialog;
	/**
	 * Read by both callbacks: when true, the next reply is dropped and the flag is cleared. It is
	 * reset to false before each login request so an earlier setting does not swallow the new
	 * reply.
	 */
	boolean ignoreCallback = false;
	
	/**
	 * Constructor for the controller.
	 * 
	 * @param ctx
	 *            The context instance.
	 * @param flipper
	 *            The view flipper instance.
	 */
	public FastPayStep1View(Context ctx, ViewFlipper flipper) {
		this.context = ctx;
		
		this.inflater = LayoutInflater.from(context);
		this.flipper = flipper;
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	public View getView() {
		ScrollView composedLayout = new ScrollView(context);
		composedLayout.setScrollContainer(false);
		
		// contentView is assigned before anything else, because setArguments, the request
		// callbacks and requestBankCardList use it as the page's container.
		this.contentView = composedLayout;
		
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.tcl_upay_child_frame, null);
		
		View topInfo = inflater.inflate(R.layout.tcl_upay_order_info_top, null);
		layout.addView(topInfo);
		View child = inflater.inflate(R.layout.tcl_upay_fast_pay_step1, null);
		layout.addView(child);
		
		this.loginNameInput = (EditText) layout.findViewById(R.id.tcl_fastpay_step1_login_name);
		// Limits the login name to 20 characters and passes it through LoginNameFilter as well.
		this.loginNameInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20), new LoginNameFilter()});
		
		this.passwordInput = (EditText) layout.findViewById(R.id.tcl_fastpay_step1_login_password);
		// TYPE_NULL keeps the soft keyboard from opening on this field, so the password is entered
		// through the dialog that onTouch opens, while the transformation still masks the text
		// shown.
		this.passwordInput.setInputType(InputType.TYPE_NULL);
		this.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		
		//setup valid code
		validCodeInput = (EditText) layout.findViewById(R.id.tcl_fastpay_step1_valid_code);
		// The captcha accepts at most 4 characters, and the digits listener acting as a filter
		// keeps only digits.
		validCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4), new DigitsKeyListener()});
		validCodePic = (ValidCodePic) layout.findViewById(R.id.tcl_fastpay_step1_validCode_img);
		
		this.orderButton = (ImageView) layout.findViewById(R.id.tcl_right_show_order_btn);
		
		Button loginButton = (Button) layout.findViewById(R.id.tcl_fastpay_step1_login_btn);
		Button forgetButton = (Button) layout.findViewById(R.id.tcl_fastpay_step1_forget_password);
		Button payButton = (Button) layout.findViewById(R.id.tcl_fastpay_step1_to_directpay);
		
		//listeners
		this.passwordInput.setOnTouchListener(this);
		loginButton.setOnClickListener(this);
		validCodePic.setOnClickListener(this);
		forgetButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		this.orderButton.setOnClickListener(this);
		
		//action button
		setActionButton(this, "\u9000\u51fa\u652f\u4ed8", true);
		
		composedLayout.addView(layout);
		
		return super.getView();
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	public void setArguments(Bundle args) {
		// The order info area is set up again each time the page is shown.
		CardManager.initOrderPage(this.contentView);
		
		// A captcha that is visible, which is the case after a failed login, gets a new picture
		// whenever the page is shown again.
		if(this.validCodePic.getVisibility() == View.VISIBLE)
			this.validCodePic.refresh();
		
		// Collapses the order detail if it was left expanded, so the page always opens with it
		// collapsed.
		if(!this.isDetailCollapsed)
			toggleDetail(this.orderButton);
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	public void onPageSwitch() {
		// Clears the password and captcha when leaving the page so they are not shown again on
		// return. The login name is kept.
		this.passwordInput.setText("");
		
		if(this.validCodeInput != null)
			this.validCodeInput.setText("");
	}
	
	
	/**
	 *{@inheritDoc}
	 */
	@Override
	public void onClick(View v) {	
		if(v.getId() == R.id.tcl_right_show_order_btn){
			toggleDetail(v);
		} else if(v.getId() == R.id.tcl_fastpay_step1_login_btn){
			//trigger login http request
			
			String loginName = this.loginNameInput.getText().toString().trim();
			// Each check shows a message and stops before any request is sent, so a bad field
			// never opens the loading dialog.
			if(!CommonUtils.isValidLoginName(loginName)){
				showMessage("\u7528\u6237\u540d\u8f93\u5165\u9519\u8bef,\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
				return;
			}
			
			String pwd = this.passwordInput.getText().toString().trim();
			if(!CommonUtils.isValidPasswordLength(pwd)){
				showMessage("\u5bc6\u7801\u683c\u5f0f\u9519\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
				return;
			}
			
			// cp stays empty when the captcha is hidden. It is read and checked only after a
			// failed login has made it visible.
			String cp = "";
			if(this.validCodeInput.getVisibility() == View.VISIBLE){
				cp = this.validCodeInput.getText().toString();
				if(!CommonUtils.isValidCaptcha(cp.trim())){
					showMessage("\u9a8c\u8bc1\u7801\u8f93\u5165\u9519\u8bef,\u8bf7\u91cd\u65b0\u8f93\u5165\uff01");
					return;
				}
			}
			loadingDialog = Dialogs.createDialog(context);
			// DialogDismissListener is attached to every new dialog, so it reacts whenever that
			// dialog is closed, by the user or by a callback.
			loadingDialog.setOnDismissListener(new DialogDismissListener(this));
			loadingDialog.show();
			ignoreCallback = false;
			// LoginInfoCallback gets this controller so its reply can fill userInfo and go on to
			// requestBankCardList.
			new PluginRequester(this.context, new LoginInfoCallback(this, this.context, this.contentView)).login(this.loginNameInput.getText().toString(), this.passwordInput.getText().toString(), cp, false);
			
		} else if(v.getId() == R.id.tcl_fastpay_step1_to_directpay){
			// Clicks are ignored while the flipper reports that either its in or out animation has
			// started, so a page change does not begin in the middle of a transition.
			if(flipper.getInAnimation() != null && flipper.getInAnimation().hasStarted())
				return;
			
			if(flipper.getOutAnimation() != null
					&& flipper.getOutAnimation().hasStarted() )
				return;
			
			AuthpayStep1View authpayView = (AuthpayStep1View) PageRegistry.getView(this.context, flipper, "AuthpayStep1View");
			authpayView.setArguments(null);
			AuthpayStep1View.setActionButton(authpayView, "\u9000\u51fa\u652f\u4ed8", true);
			
			// The page is dismissed first and then its inputs are cleared, so returning later
			// shows no old password or captcha.
			dismissPage(this.contentView);
			onPageSwitch();
			
		} else if(v.getId() == R.id.tcl_fastpay_step1_forget_password){
			UsrMngPassResetView forgetPassView = (UsrMngPassResetView) PageRegistry.getView(this.context, flipper, "UsrMngPassResetStep1View");
			forgetPassView.setArguments(null);
			UsrMngPassResetView.setActionButton(null, null, false);
			
			this.bringToFront(forgetPassView.getContentView());
			
		} else if(v.getId() == R.id.tcl_fastpay_step1_validCode_img){
			this.validCodePic.refresh();
		} else if (v.getId() == R.id.tcl_exitpay1) {
			ConfirmDialog dialog = Dialogs.createDialog(context, 2,
					"\u53d6\u6d88", "\u9000\u51fa\u652f\u4ed8",
					"\u786e\u5b9a\u8981\u9000\u51fa\u652f\u4ed8\u5417\uff1f", null);
			dialog.show();
		}
	}


	/**
	 *{@inheritDoc}
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {
		// The edit dialog opens only on finger up, so a single tap opens one dialog and not one
		// per touch event.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			if(v.getId() == R.id.tcl_fastpay_step1_login_password){
				//show the input dialog for the password
				Dialogs.showEditDialog(context, (EditText)v, 0);
			} 
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}
	
	/**
	 * Called by LoginInfoCallback after the login profile is stored. It sends the card list
	 * request with BankCardListCallback, which then shows step 2.
	 */
	final void requestBankCardList() {
		PluginRequester requester = new PluginRequester(this.context,  new BankCardListCallback(this, this.context, this.contentView));
				requester.getBankCardList(false);
	}
	
}
