/*
 * Renders one saved bank card as an expandable row and turns its three tap targets into
 * card-management requests. createView inflates the row and wires the taps. onClick then toggles
 * the detail panel, starts a set-default request, or asks for unbind confirmation. If
 * CardManager's copy of the card has a bind id, the request is sent at once. Otherwise a progress
 * dialog is shown and a Handler is installed on the card management page to send the request
 * later. The row shares cardInfo, context, progressDialog and rootView with those handlers and
 * response callbacks.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

public final class BankCardItem implements View.OnClickListener
{
	/** 展开/收起箭头 */
	private ImageView arrowImage;
	/** 包含详细信息部分的控件 */
	private RelativeLayout detailLayout;
	private View unbindView;
	/** 点击展开详细信息的控件 */
	private View showView;
	private View defaultView;
	private TextView titleText;
	/** 持有上下文 */
	Context context;
	private LayoutInflater inflater;
	/**
	 * Card shown by this row. Its pan is the key used to look up CardManager's current copy, and
	 * the key the callbacks use to find this card.
	 */
	PanBankInfo cardInfo;
	/**
	 * Shown while a request waits for a bind id. Callbacks dismiss it and set it to null, so the
	 * next tap builds a fresh one.
	 */
	Dialog progressDialog;
	RelativeLayout rootView;
	
	public BankCardItem(Context context, PanBankInfo panBankInfo)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.cardInfo = panBankInfo;
		
	}
	
	/**
	 * Must run before any click or unbindCard call, since it fills every view field those use.
	 */
	public final RelativeLayout createView()
	{
		this.rootView = (RelativeLayout) inflater.inflate(R.layout.tcl_upay_card_info, null);
		this.detailLayout = (RelativeLayout) rootView.findViewById(R.id.tcl_usr_mng_card_child2_layout);
		this.titleText = (TextView) rootView.findViewById(R.id.tcl_usr_mng_card_info2);
		this.arrowImage = (ImageView) rootView.findViewById(R.id.tcl_usr_mng_card_showinfo_img2);
		this.defaultView = rootView.findViewById(R.id.tcl_usr_mng_card_default_view);
		this.unbindView = rootView.findViewById(R.id.tcl_usr_mng_card_unbind_view2);
		this.showView = rootView.findViewById(R.id.tcl_usr_mng_card_show_view2);
		this.showView.setOnClickListener(this);
		this.defaultView.setOnClickListener(this);
		this.unbindView.setOnClickListener(this);
		// getPanType must not be null. For bank name B and type "01", the title is "B-信用卡-" plus
		// CommonUtils.getLastFourChars of the pan. Any other type gives 借记卡, and a null bank name
		// prints as "null".
		final String title = new StringBuilder(String.valueOf(cardInfo.getPanBank())).append("-")
				.append(cardInfo.getPanType().equals("01") ? "信用卡" : "借记卡").append("-")
				.append(CommonUtils.getLastFourChars(cardInfo.getPan())).toString();
		this.titleText.setText(title);
		return rootView;
	}
	final void unbindCard()
	{
		// getBankCard must find the pan, or the getBindId call fails.
		final PanBankInfo bankCard = CardManager.getInstance().getBankCard(cardInfo.getPan());
		if (bankCard.getBindId() == null)
		{
			progressDialog = Dialogs.createDialog(context);
			progressDialog.show();
			// Deferred path: the card is deleted in BindHandler once a message with a "BindId"
			// reaches the management page's handler.
			final BindHandler handler = new BindHandler(this);
			PageRegistry.getUsrMngCardMngStep1View().setHandler(handler);
			return;
		}
		final PluginRequester requester = new PluginRequester(context, new UnbindCallback(this, context, null));
		requester.deleteBankCard(bankCard.getBindId(), "0", cardInfo.getPan(), true);
	}
	@Override
	public final void onClick(final View v)
	{
		if (v.getId() == R.id.tcl_usr_mng_card_show_view2)
		{
			if (detailLayout.getVisibility() == View.VISIBLE)
			{
				// Collapsing shrinks the list by 92 and expanding grows it by 92, so repeated
				// toggles leave the list height unchanged.
				detailLayout.setVisibility(View.GONE);
				arrowImage.setImageResource(R.drawable.tcl_upay_arrow_down);
				titleText.setBackgroundResource(R.drawable.tcl_upay_right_white_corner_style);
				((BankCardMngView) PageRegistry.usrMngCardMngStep1View).adjustListHeight(-92);
			}
			else
			{
				detailLayout.setVisibility(View.VISIBLE);
				arrowImage.setImageResource(R.drawable.tcl_upay_arrow_up);
				titleText.setBackgroundResource(R.drawable.tcl_upay_righttop_white_corner_style);
				((BankCardMngView) PageRegistry.usrMngCardMngStep1View).adjustListHeight(92);
			}
		}
		else if (v.getId() == R.id.tcl_usr_mng_card_default_view)
		{
			final PanBankInfo bankCard = CardManager.getInstance().getBankCard(cardInfo.getPan());
			if (bankCard.getBindId() == null)
			{
				progressDialog = Dialogs.createDialog(context);
				progressDialog.show();
				// Same deferred pattern as unbindCard, but UnbindHandler sends a set-default
				// request rather than a delete.
				final UnbindHandler unbindHandler = new UnbindHandler(this);
				PageRegistry.getUsrMngCardMngStep1View().setHandler(unbindHandler);
			}
			else
			{
				final PluginRequester requester = new PluginRequester(context, new DefaultCardCallback(this, context, null));
				requester.setDefaultBankCard(bankCard.getBindId(), cardInfo.getPan(), true);
			}
		}
		else if (v.getId() == R.id.tcl_usr_mng_card_unbind_view2)
		{
			// Nothing is sent here. The two button listeners receive this item and the dialog.
			final ConfirmDialog confirmDialog = Dialogs.createDialog(context, 2, "取消", "确定", "确定要解除当前银行卡吗？", null);
			confirmDialog.setFirstButtonListener(new CancelUnbindListener(this, confirmDialog));
			confirmDialog.setSecondButtonListener(new ConfirmUnbindListener(this, confirmDialog));
			confirmDialog.show();
		}
	}
	
	
}
