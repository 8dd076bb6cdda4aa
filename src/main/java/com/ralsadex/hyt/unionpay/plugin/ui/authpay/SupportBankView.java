/*
 * Shows the supported banks for a card type, with a toggle button that expands or collapses the
 * list. getView builds the page and takes over IndexActivity's shared exit button as a back
 * button. setArguments scrolls to the top and fills the list from the session's credit cards for
 * type 1 or debit cards otherwise. Back returns to the authorization page for type 0 and to the
 * add-card page otherwise.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.data.CardInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.SessionManager;
import com.ralsadex.hyt.unionpay.plugin.ui.util.IconListAdapter;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SupportBankView extends PageController implements
		OnClickListener {

	public SupportBankView(Context context, ViewFlipper flipper) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.flipper = flipper;
	}

	@Override
	public final View getView() {
		LinearLayout layout = (LinearLayout) this.inflater.inflate(
				R.layout.tcl_upay_child_frame, null);
		View inflatedLayout = this.inflater.inflate(
				R.layout.tcl_upay_support_bank, null);
		inflatedLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		layout.addView(inflatedLayout);

		// Only slot 0 of countryButtons and banksLists is ever filled, and onClick reads only slot
		// 0.
		this.countryButtons[0] = (this.countryButton = (Button) layout
				.findViewById(R.id.tcl_support_bank_country));

		// This is the activity-wide exit button, so this page replaces its text and click
		// listener. onClick treats a click on a view with id tcl_exitpay1 as back.
		this.backButton = IndexActivity.exitButton;
		this.backButton.setText("返回");
		this.backButton.setOnClickListener(this);

		this.countryButton.setOnClickListener(this);

		this.banksLists[0] = (this.banksCountryList = (ListView) layout
				.findViewById(R.id.tcl_banks_country_lv));

		this.scrollView = ((ScrollView) layout
				.findViewById(R.id.tcl_support_bank_scrollview));

		this.banksCountryTitle = layout
				.findViewById(R.id.tcl_banks_country_tv);

		this.scrollView.setScrollContainer(false);
		layout.setId(1314520);

		this.contentView = layout;
		return layout;
	}

	@Override
	public final void setArguments(Bundle params) {
		this.scrollView.smoothScrollTo(0, 0);
		// A missing "type" gives getInt's default of 0, which selects debit cards. A null Bundle
		// throws here.
		this.bankType = params.getInt("type");
		if (this.bankType == 1) {
			showBanks(SessionManager.getInstance().getCreditCards());
		} else {
			showBanks(SessionManager.getInstance().getDebitCards());
		}
	}

	void showBanks(List banks) {
		List bankList = new ArrayList();
		// A null list hides the scroll view and shows the title view instead. bankList then stays
		// empty, so the adapter gets no rows and the height below becomes 0.
		if (banks != null) {
			this.scrollView.setVisibility(View.VISIBLE);
			this.banksCountryTitle.setVisibility(View.GONE);
			for (int j = 0; j < banks.size(); j++) {
				Map map = new HashMap();
				CardInfo card = (CardInfo) banks.get(j);
				map.put("bank", card.getPanBank());
				// getCreditCard and getDebitCard must not return null. Only "1" adds the checked
				// icon; any other value leaves that key out of the row map.
				if (card.getCreditCard().equals("1")) {
					map.put("xykimg", Integer
							.valueOf(R.drawable.tcl_upay_checked));
				}
				if (card.getDebitCard().equals("1")) {
					map.put("jjkimg", Integer
							.valueOf(R.drawable.tcl_upay_checked));
				}
				bankList.add(map);
			}
		} else {
			this.scrollView.setVisibility(View.GONE);
			this.banksCountryTitle.setVisibility(View.VISIBLE);
		}
		this.bankAdapter = new IconListAdapter(this.context, bankList,
				R.layout.tcl_upay_subank_country_list_layout, new String[] {
						"bank", "xykimg", "jjkimg" }, new int[] {
						R.id.tcl_subank_country, R.id.tcl_xyk_ischecked,
						R.id.tcl_jjk_ischecked });
		this.banksCountryList.setAdapter(this.bankAdapter);
		ListView listView = this.banksCountryList;
		Adapter listAdapter = this.bankAdapter;
		ViewGroup.LayoutParams param = listView.getLayoutParams();
		if (listAdapter.getCount() == 0) {
			param.height = 0;
		} else {
			// The height is 36 dp per row, converted by toDensityPixels, plus one divider height
			// between each pair of rows.
			int amtLen = 36 * listAdapter.getCount();
			int forLen = toDensityPixels(amtLen);
			int subLen = listView.getDividerHeight();
			param.height = (forLen + subLen * (listAdapter.getCount() - 1));
		}
		listView.setLayoutParams(param);
	}

	public final Handler getHandler() {
		return this.handler;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.tcl_exitpay1) {
			// The adapter is detached and dropped before leaving, so the next setArguments builds
			// a fresh one.
			this.banksCountryList.setAdapter(null);
			this.bankAdapter = null;
			// bankType 0 returns to AuthpayStep1View and any other value to AddBankCardView, each
			// reset with null arguments.
			if (this.bankType == 0) {
				AuthpayStep1View authView = (AuthpayStep1View) PageRegistry
						.getView(this.context, this.flipper,
								"AuthpayStep1View");
				authView.setArguments(null);
				AuthpayStep1View.setActionButton(authView, "退出支付", true);
			} else {
				AddBankCardView addCard = (AddBankCardView) PageRegistry
						.getView(this.context, this.flipper,
								"AddBankCardStep1View");
				addCard.setArguments(null);
				AddBankCardView.setActionButton(addCard, "返回支付", true);
			}
			dismissPage(getContentView());
		} else {
			if (v.getId() == R.id.tcl_support_bank_country) {
				// A tap while expandedIndex is 0 collapses the list, sets the off background,
				// marks nothing expanded with -1 and returns early.
				if (this.expandedIndex == 0) {
					this.countryButtons[this.expandedIndex]
							.setBackgroundResource(R.drawable.tcl_upay_subank_btn_off);
					this.banksLists[this.expandedIndex]
							.setVisibility(View.GONE);
					this.expandedIndex = -1;
					return;
				}

				// Coming from -1, the tap sets 0 and falls through to the toggle below, which
				// flips visibility based on the list's current state.
				this.expandedIndex = 0;
			}

			if (this.countryButtons[0].equals(v)) {
				if (this.banksLists[0].getVisibility() == View.VISIBLE) {
					this.banksLists[0].setVisibility(View.GONE);
					this.countryButtons[0]
							.setBackgroundResource(R.drawable.tcl_upay_subank_btn_off);
				} else {
					this.banksLists[0].setVisibility(View.VISIBLE);
					this.countryButtons[0]
							.setBackgroundResource(R.drawable.tcl_upay_subank_btn_on);
				}
			}
		}
	}

	private Button backButton;
	private Button countryButton;
	/**
	 * Created with this view so its messages can refresh it; exposed through getHandler.
	 */
	private Handler handler = new SupportBankHandler(this);
	private ListView[] banksLists = new ListView[4];
	private ListView banksCountryList;
	private Button[] countryButtons = new Button[4];
	/**
	 * Starting at 0 counts the first list as expanded, so the first toggle tap collapses it.
	 */
	private int expandedIndex = 0;
	private int bankType = 0;
	private IconListAdapter bankAdapter;
	private ScrollView scrollView;
	private View banksCountryTitle;
}
