/*
 * Runs the second fast pay page, where a logged-in user picks a bound card, requests an SMS code
 * and confirms payment. setArguments reads the login profile from SessionManager and the card list
 * from CardManager. It fills the card spinner or, when there are no cards, shows the bind card
 * hint. CardSelectListener updates selectedCard and the mobile line on each spinner change.
 * Confirm is accepted only after the SMS button has created smsCallback and the entered code
 * passes the checks, and it then sends the payment request to PayResultHandler. Back returns to
 * step 1 and clears the session login and card state.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.crypto.CryptoUtils;
import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.LoginProfile;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.SmsCodeHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;
import com.ralsadex.hyt.unionpay.plugin.ui.util.ValidCodePic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Page controller for fast pay step 2 page.
 * 
 */
public final class FastPayStep2View extends PageController implements View.OnClickListener {
	
	/**
	 * The package-private fields are shared with CardSelectListener and the request handlers
	 * created here.
	 */
	EditText picCodeInput;
	ValidCodePic validCodePic;
	
	private TextView userNameText;
	private TextView welcomeText;
	
	TextView mobileText;
	TextView securityStatusText;
	
	private EditText		 shortMsgInput;
	private Spinner cardSpinner;
	private Button cardListButton;
	private TextView cardTypeText;
	/**
	 * Null whenever no card is bound, and the confirm click checks for this before paying.
	 */
	PanBankInfo selectedCard;
	private View bindCardHint;
	private ImageView orderButton;
	
	/**
	 * Stays null until the SMS button is pressed. Confirm refuses to pay while it is null and uses
	 * it to check the entered SMS code.
	 */
	SmsCodeHandler smsCallback;
	
	/**
	 * One listener instance is created per controller and attached to the spinner in getView.
	 */
	private AdapterView.OnItemSelectedListener cardSelectListener = new CardSelectListener(this);
	
	/**
	 * Constructor for the pay step 2 controller.
	 * 
	 * @param ctx
	 *            The context instance.
	 * @param flipper
	 *            The view flipper instance.
	 */
	public FastPayStep2View(Context ctx, ViewFlipper flipper) {
		this.context = ctx;
		
		this.inflater = LayoutInflater.from(context);
		this.flipper = flipper;
	}

	/**
	 * Offers to bind a card. ReturnButtonBinder handles confirm and BindCardCancelListener handles
	 * cancel, both getting this controller.
	 */
	private void showBindCardDialog() {
		ConfirmDialog dialog = Dialogs.createDialog(this.context, 2,
				"\u786e\u5b9a", "\u53d6\u6d88",
				"\u5c1a\u672a\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u662f\u5426\u73b0\u5728\u53bb\u7ed1\u5b9a\u94f6\u884c\u5361\uff1f", null);
		dialog.setConfirmListener(new ReturnButtonBinder(this));
		dialog.setCancelListener(new BindCardCancelListener(this));
		
		dialog.show();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getView() {
		ScrollView composedLayout = new ScrollView(context);
		composedLayout.setScrollContainer(false);
		
		// contentView is set first because setArguments, the handlers and the spinner adapter all
		// take it as their container or context.
		this.contentView = composedLayout;
		
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.tcl_upay_child_frame, null);
		
		View topInfo = inflater.inflate(R.layout.tcl_upay_order_info_top, null);
		layout.addView(topInfo);
		View child = inflater.inflate(R.layout.tcl_upay_fast_pay_step2, null);
		layout.addView(child);
		
		//setup login info
		this.userNameText = (TextView) layout.findViewById(R.id.tcl_fastpay_step2_usr_name_text);
		this.welcomeText = (TextView) layout.findViewById(R.id.tcl_fastpay_step2_welcome_text);
		
		//setup mobile numbers
		this.mobileText = (TextView) layout.findViewById(R.id.tcl_fastpay_step2_mobile_no_text);
		this.securityStatusText = (TextView) layout.findViewById(R.id.tcl_fastpay_step2_mobile_mac);
		
		//setup form info
	    this.validCodePic = (ValidCodePic) layout.findViewById(R.id.tcl_fastpay_step2_validCode_img);
	    this.bindCardHint = layout.findViewById(R.id.tcl_fastpay_step2_v);
	    this.picCodeInput = (EditText) layout.findViewById(R.id.tcl_fastpay_step2_picCode);
	    // The picture code accepts at most 4 digits, and the SMS code below at most 6.
	    this.picCodeInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4), new DigitsKeyListener() });
		
		this.shortMsgInput = (EditText) layout.findViewById(R.id.tcl_fastpay_step2_shortMsgCode);
		this.shortMsgInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6), new DigitsKeyListener() });
		
		this.cardListButton = (Button) layout.findViewById(R.id.tcl_fastpay_step2_list);
		this.cardTypeText = (TextView) layout.findViewById(R.id.tcl_fastpay_step2_card_type);
		this.orderButton = (ImageView) layout.findViewById(R.id.tcl_right_show_order_btn);
		
		Button reapeatShortMsgButton = (Button) layout.findViewById(R.id.tcl_fastpay_step2_shortMsgRepeatBtn);
		Button confirmButton = (Button) layout.findViewById(R.id.tcl_fastpay_step2_confirm);
		Button backButton = (Button) layout.findViewById(R.id.tcl_fastpay_step2_back);
		
		//listeners
		this.cardListButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		reapeatShortMsgButton.setOnClickListener(this);
		this.orderButton.setOnClickListener(this);

		this.cardSpinner = ((Spinner) layout.findViewById(R.id.tcl_fastpay_step2_card_types));
		// The listener is attached before any adapter is set, so every later setSelection in
		// setArguments reaches CardSelectListener.
		this.cardSpinner.setOnItemSelectedListener(this.cardSelectListener);
		
		composedLayout.addView(layout);
		
		return super.getView();
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	public void setArguments(Bundle args) {
		CardManager.initOrderPage(contentView);
		
		// The login profile is expected to be stored by LoginInfoCallback before this page is
		// shown.
		LoginProfile info = SessionManager.getInstance().getLoginProfile();

		this.userNameText.setText(info.getLoginName());
		this.welcomeText.setText(info.getWelcome());
		
		List<PanBankInfo> adapterList = CardManager.getInstance().getCardList();
		
		if (adapterList!=null && adapterList.size()!=0) {
			// When CardManager has no default card, the first card is used and the server is asked
			// to make it the default through DefaultCardSelector. That request runs without
			// waiting, and the page is built at once.
			this.selectedCard  = CardManager.getInstance().getDefultCard();
			
			if(this.selectedCard == null) {//make the first card the default one
				this.selectedCard = CardManager.getInstance().getCardList().get(0);
				new PluginRequester(this.context, new DefaultCardSelector(this, this.context, this.contentView)).setDefaultBankCard(selectedCard.getBindId(), selectedCard.getPan(), false);
			}
			
			this.cardTypeText.setText("");
			this.cardSpinner.setVisibility(View.VISIBLE);
			this.bindCardHint.setVisibility(View.GONE);
			
			// The old adapter is removed before the labels are rebuilt, so a shorter or changed
			// card list does not leave stale entries.
			this.cardSpinner.setAdapter(null);
			List<String> listCard = new ArrayList<String>();
			String defData = "";
			String item = null;
			//"民生银行-借记卡-6911" 

			for(Iterator<PanBankInfo> iter = adapterList.iterator(); iter.hasNext() ;){
				PanBankInfo bankInfo = iter.next();
				// Each label is bank, card type and last four digits of the pan, where panType
				// "00" picks the first type label and any other value the second. For example, a
				// card whose pan ends in 6911 gives a label ending in "-6911".
				item = bankInfo.getPanBank() + "-" + (bankInfo.getPanType().equals("00")?"借记卡":"信用卡") + "-" + CommonUtils.getLastFourChars(bankInfo.getPan());
				listCard.add(item);
				// defData ends up as the label of the last card whose isDefault is "1". For cards
				// A with "0" and B with "1", the list is [A, B] and defData is B's label.
				if(bankInfo.getIsDefault().equals("1")){
					defData = item;
				}
			}
			
			
			ArrayAdapter spAdapter = new ArrayAdapter(this.contentView.getContext(), R.layout.tcl_upay_simple_spinner, listCard);
			spAdapter.setDropDownViewResource(R.layout.tcl_upay_spinner_dropdown_item);
			this.cardSpinner.setAdapter(spAdapter);
			// The position is looked up by label text, so with the example above defIndex is 1,
			// and the spinner selects B.
			int defIndex = spAdapter.getPosition(defData);
			spAdapter.notifyDataSetChanged();
			
			this.cardSpinner.setSelection(defIndex);
			
			// The mobile line is first filled from selectedCard here and is then replaced by
			// CardSelectListener when the spinner selection fires.
			this.mobileText.setText(Html.fromHtml(CommonUtils.maskPhoneNumber(selectedCard.getMobileNumber())));
			this.securityStatusText.setText(Html.fromHtml("\u5b89\u5168\u4fe1\u606f\uff1a<font color='red'>\u672a\u53d1\u9001</font>"));
			
		} else {
			// Clearing selectedCard makes confirm show its "select a card" message instead of
			// paying with a card from an earlier list.
			this.selectedCard = null;
			this.cardTypeText.setVisibility(View.VISIBLE);
			this.cardSpinner.setVisibility(View.GONE);
			
			this.bindCardHint.setVisibility(View.VISIBLE);
			this.bindCardHint.setOnClickListener(this);
			this.cardTypeText.setText("\u8bf7\u7ed1\u5b9a\u4e00\u5f20\u94f6\u884c\u5361");
			this.mobileText.setText("\u65e0");
			this.securityStatusText.setText(Html.fromHtml("\u5b89\u5168\u4fe1\u606f\uff1a<font color='red'>\u672a\u53d1\u9001</font>"));
			
			// The bind dialog opens on its own only when the page is shown with null arguments. A
			// caller passing a bundle gets the hint without the dialog.
			if (args == null) {
				showBindCardDialog();
			}
		}
		
		if(this.validCodePic.getVisibility() == View.VISIBLE)
			this.validCodePic.refresh();
		
		if(!this.isDetailCollapsed)
			this.toggleDetail(this.orderButton);
		
		//scroll up
		ScrollView sv = (ScrollView) this.contentView;
		// Scrolls back to the top each time the page is set up, keeping the horizontal offset.
		sv.scrollTo(sv.getScrollX(), 0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onPageSwitch() {
		//reset input
		this.picCodeInput.setText("");
		this.shortMsgInput.setText("");
	}

	/**
	 *{@inheritDoc}
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tcl_right_show_order_btn) {
			toggleDetail(v);
		} else if (v.getId() == R.id.tcl_fastpay_step2_confirm) {
			// The session bank info is cleared before any check, so it is null even when confirm
			// then stops on a failed check.
			SessionManager.getInstance().setBankInfo(null);
			
			if(this.selectedCard == null){
				showMessage("\u8bf7\u5148\u9009\u62e9\u94f6\u884c\u5361!");
				return;
			}
			
			if(this.smsCallback == null){
				showMessage("\u8bf7\u5148\u83b7\u53d6\u77ed\u4fe1\u9a8c\u8bc1\u7801!");
				return;
			}
			
			// When the SMS handler holds a mac, the entered code is checked on the device first.
			// The MD5 of the code followed by the session ID is Base64-encoded, line breaks are
			// removed, and the result must equal that mac.
			if(this.smsCallback.getMobileMac() != null) {
				//verify short msg code
				String currentValue = this.shortMsgInput.getText().toString();
				byte[] md5 = CryptoUtils.md5(currentValue + SessionManager.getInstance().getPluginConfig().getSessionID());
				String expectedMac = CommonUtils.removeLineBreaks(CryptoUtils.encodeBase64(md5));
				
				if (!this.smsCallback.getMobileMac().equals(expectedMac)) {
					showMessage("\u77ed\u4fe1\u9a8c\u8bc1\u7801\u9519\u8bef,\u8bf7\u91cd\u65b0\u8f93\u5165!");
					return;
				}
				
			}

			String code = shortMsgInput.getText().toString();
			// The code must be exactly six characters, whether or not a mac was given.
			if (!CommonUtils.isLength6(code)) {
				showMessage("\u77ed\u4fe1\u9a8c\u8bc1\u7801\u9519\u8bef,\u8bf7\u91cd\u65b0\u8f93\u5165!");
				return;
			}
			
			// The picture code is checked only when its field is visible.
			if(this.picCodeInput.getVisibility() == View.VISIBLE && !CommonUtils.isValidCaptcha(this.picCodeInput.getText().toString())){
				showMessage("\u56fe\u7247\u9a8c\u8bc1\u7801\u9519\u8bef,\u8bf7\u91cd\u65b0\u8f93\u5165!");
				return;
			}

			
			PluginRequester requester = new PluginRequester(this.context, new PayResultHandler(this, this.context, this.contentView));
			// PayResultHandler receives the reply. The selected card provides the mobile number
			// and pan, and the picture code is sent even when its field is hidden.
			requester.commonPay("2", this.selectedCard.getMobileNumber(), this.shortMsgInput.getText().toString(), this.picCodeInput.getText().toString(), this.selectedCard.getPan(), "", "", "", true);				
			
		} else if (v.getId() == R.id.tcl_fastpay_step2_back) {
			FastPayStep1View payStep1View = (FastPayStep1View) PageRegistry.getView(this.context, flipper, "FastPayStep1View");
			FastPayStep1View.setActionButton(payStep1View, "\u9000\u51fa\u652f\u4ed8", true);
			
			// Step 1 is set up before this page is dismissed. The login profile, card list and
			// default card are then cleared so a new login starts with no leftover state.
			payStep1View.setArguments(null);
			this.dismissPage(this.getContentView());
			onPageSwitch();
			SessionManager.getInstance().setLoginProfile(null);

			CardManager.getInstance().setCardList(null);
			CardManager.getInstance().setDefultCard(null);
			
			// Any running SMS countdown on the button is reset so it does not carry over to the
			// next visit.
			if(this.smsCallback != null)
				this.smsCallback.resetCountdown();
		} 
		else if (v.getId() == R.id.tcl_exitpay1) {
			// user management
			UsrMngStep1View usrView = (UsrMngStep1View) PageRegistry.getView(this.context, flipper, "UsrMngStep1View");
			usrView.setArguments(null);
			UsrMngStep1View.setActionButton(usrView, "\u8fd4\u56de\u652f\u4ed8", true);
			this.bringToFront(usrView.getContentView());
		} else if (v.getId() == R.id.tcl_fastpay_step2_shortMsgRepeatBtn) {
			List<PanBankInfo> adapterList = CardManager.getInstance().getCardList();
			
			// With no bound card there is no number to send a code to, so only a notice is shown.
			if(adapterList == null || adapterList.isEmpty()){
				Dialogs.createDialog(this.context, 1,
						"\u786e\u5b9a", null, "\u60a8\u8fd8\u672a\u7ed1\u5b9a\u94f6\u884c\u5361",
						null).show();
				return;
			}
			
			// A new handler is made for each request and tied to the pressed button. Confirm then
			// relies on it for the SMS check.
			this.smsCallback	= new SmsCodeHandler(this.context, contentView, (Button)v, null);
			new PluginRequester(this.context, this.smsCallback).requestSmsCode(this.selectedCard.getMobileNumber(), "4", true);
			
		} else if(v.getId() == R.id.tcl_fastpay_step2_list || v.getId() == R.id.tcl_fastpay_step2_v) {
			this.showBindCardDialog();
		} 
	}
}
