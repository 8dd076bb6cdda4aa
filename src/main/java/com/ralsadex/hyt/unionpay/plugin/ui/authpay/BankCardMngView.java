/*
 * Manages the bound-card page: the default card sits in an expandable header with an unbind
 * action, and the other CardManager cards are listed below as BankCardItem rows. setArguments
 * rebuilds the list and sizes its ScrollView through adjustListHeight, which keeps a running
 * listHeight capped to the screen. unbindCard shows a loading dialog and sends a delete request.
 * Its BankCardMngCallback then fetches the list again through CardListCallback, which calls
 * setArguments. Both callbacks share ignoreResponse, which lets them skip a reply.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

import java.util.Iterator;
import java.util.List;

public final class BankCardMngView extends PageController implements View.OnClickListener {
	private LinearLayout cardListLayout;
	private RelativeLayout defaultCardLayout;
	private ImageView defaultCardIcon;
	private TextView cardInfoText;
	private View unbindView;
	private View showView;
	private RelativeLayout childLayout;
	private ImageView statusArrow;
	/**
	 * The unscaled list height. setArguments sets it, and each adjustListHeight call adds its
	 * delta to it for good.
	 */
	private int listHeight;

	/**
	 * The card shown in the header and the one unbindCard deletes.
	 */
	private PanBankInfo defaultCard;
	/**
	 * Package-private so both callbacks can dismiss it.
	 */
	Dialog loadingDialog;

	private Handler handler;

	/**
	 * unbindCard clears it before sending. Any callback that finds it set clears it and drops that
	 * step.
	 */
	boolean ignoreResponse = false;// 标识是否忽略回调结果

	public BankCardMngView(Context context, ViewFlipper flipper) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.flipper = flipper;
	}

	@Override
	@SuppressWarnings("static-access")
	public final View getView() {
		LinearLayout linearLayout2;
		LinearLayout linearLayout1 = (LinearLayout) inflater.inflate(
				R.layout.tcl_upay_child_frame, null);
		linearLayout2 = (LinearLayout) inflater.inflate(
				R.layout.tcl_upay_usr_mng_bind_card, null);
		// The first child of this layout is kept across rebuilds; setArguments removes only the
		// rows after it.
		cardListLayout = (LinearLayout) linearLayout2
				.findViewById(R.id.tcl_card_list_layout);
		linearLayout1.addView(linearLayout2);
		Button addButton = (Button) linearLayout1
				.findViewById(R.id.tcl_usr_mng_card_addbtn);
		Button backButton = (Button) linearLayout1
				.findViewById(R.id.tcl_usr_mng_card_back);
		this.defaultCardLayout = (RelativeLayout) linearLayout1
				.findViewById(R.id.tcl_usr_mng_card_default_card);
		this.defaultCardIcon = (ImageView) linearLayout2
				.findViewById(R.id.tcl_usr_mng_card_default_cardiv);
		this.cardInfoText = (TextView) linearLayout2
				.findViewById(R.id.tcl_usr_mng_card_info);
		this.statusArrow = (ImageView) linearLayout2
				.findViewById(R.id.tcl_usr_mng_card_showinfo_img1);
		this.unbindView = linearLayout2
				.findViewById(R.id.tcl_usr_mng_card_unbind_view);
		this.showView = linearLayout2
				.findViewById(R.id.tcl_usr_mng_card_show_view);
		this.showView.setOnClickListener(this);
		this.unbindView.setOnClickListener(this);
		addButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		this.childLayout = (RelativeLayout) linearLayout1
				.findViewById(R.id.tcl_usr_mng_card_child1_layout);
		contentView = linearLayout1;
		return linearLayout1;
	}

	@Override
	public final void setArguments(Bundle bundle) {
		List<PanBankInfo> importedCardList = CardManager.getInstance()
				.getCardList();
		// Removes every row after the first child, so repeated calls do not add duplicate rows.
		this.cardListLayout.removeViews(1, this.cardListLayout.getChildCount()
				- 1);
		// With no cards, the header shows the not-bound text, cannot be expanded, and the height
		// is set to one row of 59.
		if (importedCardList == null || importedCardList.size() == 0) {
			this.cardInfoText
					.setBackgroundResource(R.drawable.tcl_upay_right_white_corner_style);
			this.cardInfoText.setText("您尚未绑定银行卡");
			this.childLayout.setVisibility(View.GONE);
			this.statusArrow.setVisibility(View.GONE);
			this.defaultCardIcon.setVisibility(View.GONE);
			this.showView.setClickable(false);
			this.listHeight = 59;
			adjustListHeight(0);
			return;
		}
		this.defaultCard = CardManager.getInstance().getDefultCard();
		if (this.defaultCard == null) {
			// Falls back to the first card in the list when CardManager reports no default.
			defaultCard = importedCardList.get(0);
		}
		// Reached only when both getDefultCard and the first list element are null; the header is
		// hidden and each list entry gets a row. For example, 2 entries make 3 children, so the
		// height is 3 * 59 = 177.
		if (this.defaultCard == null) {
			this.defaultCardLayout.setVisibility(View.GONE);
			Iterator<PanBankInfo> cardIterator = importedCardList.iterator();
			while (cardIterator.hasNext()) {
				PanBankInfo panCardInfo = cardIterator.next();
				BankCardItem item = new BankCardItem(context, panCardInfo);
				RelativeLayout bankCardLayout = item.createView();
				cardListLayout.addView(bankCardLayout);
			}
			listHeight = cardListLayout.getChildCount() * 59;
			adjustListHeight(0);
		} else {
			// The header starts expanded, with the up arrow shown.
			childLayout.setVisibility(View.VISIBLE);
			statusArrow.setVisibility(View.VISIBLE);
			statusArrow
					.setImageResource(R.drawable.tcl_upay_arrow_up);
			defaultCardIcon.setVisibility(View.VISIBLE);
			showView.setClickable(true);

			// Text is bank-type-last four; for example, type "01" and a pan ending 1234 give
			// "bank-信用卡-1234", and any other type shows 借记卡.
			String cardInfo = defaultCard.getPanBank()
					+ "-"
					+ (defaultCard.getPanType().equals("01") ? "信用卡" : "借记卡")
					+ "-"
					+ CommonUtils.getLastFourChars(defaultCard.getPan());

			cardInfoText.setText(cardInfo);
			Iterator<PanBankInfo> iterator = importedCardList.iterator();
			while (iterator.hasNext()) {
				PanBankInfo tempCardInfo = iterator.next();
				// Compared by reference, so only the exact default object is left out, including
				// the first card taken as a fallback.
				if (tempCardInfo != defaultCard) {
					BankCardItem bankCardItem = new BankCardItem(context,
							tempCardInfo);
					RelativeLayout linearLayout7 = bankCardItem.createView();
					cardListLayout.addView(linearLayout7);
				}
			}
			// The kept first child is not counted. For example, a default card plus 3 other cards
			// leave 4 children, so the height is 105 + 3 * 59 = 282.
			listHeight = 105 + (cardListLayout.getChildCount() - 1) * 59;
			adjustListHeight(0);
		}
	}

	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * The height is capped at the screen height minus 113 minus the status bar, converted the same
	 * way. For example, listHeight 282 on a 640 screen with a 25 status bar stays under the cap of
	 * 502, so 282 is used. Because the delta is added for good, -46 followed by +46 returns to the
	 * start.
	 */
	final void adjustListHeight(int expHeight) {
		// The cast assumes the list's direct parent is a ScrollView.
		ScrollView scrollView = (ScrollView) cardListLayout.getParent();
		android.view.ViewGroup.LayoutParams layoutParams = scrollView
				.getLayoutParams();
		int statusheight = ((IndexActivity) context).getStatusBarHeightDp();
		int maxListHeight = toDensityPixels(IndexActivity.screenHeightDp
				- 113
				- statusheight);
		listHeight += expHeight;
		int orgListHeight = toDensityPixels(listHeight);
		System.out.println(orgListHeight);
		System.out.println(maxListHeight);
		if (orgListHeight <= maxListHeight)
			layoutParams.height = orgListHeight;
		else
			layoutParams.height = maxListHeight;
		scrollView.setLayoutParams(layoutParams);
	}

	final void unbindCard() {

		// The loading dialog is shown before the request and is dismissed by the callbacks.
		loadingDialog = Dialogs.createDialog(context);

		loadingDialog.setOnDismissListener(new DismissListener(this));

		loadingDialog.show();

		// Clearing the flag here means one left set earlier cannot drop this request's reply.
		ignoreResponse = false;

		PluginRequester mngRequester = new PluginRequester(context,
				new BankCardMngCallback(this, context, contentView));

		// The bind id comes from the stored card found by the default card's pan, so defaultCard
		// must be set and must be present in CardManager.
		mngRequester.deleteBankCard(CardManager.getInstance().getBankCard(
				defaultCard.getPan()).getBindId(), "1",
				defaultCard.getPan(), false);
	}

	public final Handler getHandler() {
		return handler;
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.tcl_usr_mng_card_show_view) {
			// Collapsing removes 46 and expanding adds 46; the two must stay equal so listHeight
			// returns to its value.
			if (childLayout.getVisibility() == View.VISIBLE) {
				childLayout.setVisibility(View.GONE);
				statusArrow
						.setImageResource(R.drawable.tcl_upay_arrow_down);
				cardInfoText
						.setBackgroundResource(R.drawable.tcl_upay_right_white_corner_style);
				adjustListHeight(-46);
			} else {
				childLayout.setVisibility(View.VISIBLE);
				statusArrow
						.setImageResource(R.drawable.tcl_upay_arrow_up);
				cardInfoText
						.setBackgroundResource(R.drawable.tcl_upay_righttop_white_corner_style);
				adjustListHeight(46);
			}
		} else if (view.getId() == R.id.tcl_usr_mng_card_addbtn) {

			// The bind limit is parsed from ConfigReader with Integer.valueOf. For example, a
			// limit of "5" with 5 cards shows the message; a null list always allows adding a
			// card.
			if (CardManager.getInstance().getCardList() != null
					&& CardManager.getInstance().getCardList().size() >= Integer
							.valueOf(ConfigReader.getInstance()
									.getBindCardCount())) {
				showMessage("已达到最大绑定银行卡数,无法继续操作");
			} else {
				AddBankCardView addBankCardStep1View = (AddBankCardView) PageRegistry
						.getView(context, flipper, "AddBankCardStep1View");
				addBankCardStep1View.setArguments(null);
				AddBankCardView.setActionButton(addBankCardStep1View, "返回支付",
						true);
				bringToFront(addBankCardStep1View.getContentView());
			}
		} else if (view.getId() == R.id.tcl_usr_mng_card_back) {
			// Refreshes the user-management page and dismisses this one.
			UsrMngStep1View usrMngStep1View = (UsrMngStep1View) PageRegistry
					.getView(context, flipper, "UsrMngStep1View");
			usrMngStep1View.setArguments(null);
			UsrMngStep1View.setActionButton(usrMngStep1View, "返回支付", true);
			dismissPage(getContentView());
		} else if (view.getId() == R.id.tcl_usr_mng_card_unbind_view) {

			// Both listeners get this view and the dialog.
			ConfirmDialog dialog = Dialogs.createConfirmDialog(context, 2, "取消", "确定",
					"确定要解除当前银行卡吗？", null);
			dialog.setCancelListener(new UnbindCancelListener(this, dialog));

			dialog.setConfirmListener(new UnbindConfirmListener(this, dialog));
			dialog.show();
		} else if (view.getId() == R.id.tcl_exitpay1) {
			FastPayStep2View fastPayStep2View = (FastPayStep2View) PageRegistry
					.getView(context, flipper, "FastPayStep2View");
			FastPayStep2View.setActionButton(fastPayStep2View, "用户管理", true);
			fastPayStep2View.setArguments(null);
			backTo(fastPayStep2View.getContentView());
		}
	}

	/**
	 * Leaves context, inflater and flipper unset.
	 */
	protected BankCardMngView() {

	}
}
