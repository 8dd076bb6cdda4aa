/*
 * On confirm, prepares three pages for the FastPayStep2View it holds: user management, bank card
 * management and add bank card. Each page is reset with null arguments and given a "返回支付" action
 * button. Their content views are then passed to controller.showPages in that order.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class ReturnButtonBinder implements ConfirmListener {

	ReturnButtonBinder(FastPayStep2View controller) {
		this.controller = controller;
	}

	@Override
	public final void onConfirm() {
		// The array order fixes the order showPages receives: user management first, card
		// management second, add card last.
		View[] pages = new View[3];
		UsrMngStep1View usrMng = (UsrMngStep1View) PageRegistry
				.getView(controller.context, controller.flipper,
						"UsrMngStep1View");
		usrMng.setArguments(null);
		UsrMngStep1View.setActionButton(usrMng, "返回支付", true);
		pages[0] = usrMng.getContentView();

		BankCardMngView bankMng = (BankCardMngView) PageRegistry.getView(
				controller.context, controller.flipper,
				"UsrMngCardMngStep1View");
		bankMng.setArguments(null);
		BankCardMngView.setActionButton(bankMng, "返回支付", true);
		pages[1] = bankMng.getContentView();

		AddBankCardView addBank = (AddBankCardView) PageRegistry.getView(
				controller.context, controller.flipper,
				"AddBankCardStep1View");
		AddBankCardView.setActionButton(addBank, "返回支付", true);
		addBank.setArguments(null);
		pages[2] = addBank.getContentView();

		controller.showPages(pages);
	}

	private FastPayStep2View controller;
}
