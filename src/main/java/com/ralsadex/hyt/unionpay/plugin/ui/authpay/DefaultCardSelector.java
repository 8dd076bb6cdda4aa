/*
 * Handles the reply to a set-default-card request: it marks the first card in the shared
 * CardManager list as default and stores a rebuilt list that keeps that card first. The toast,
 * message, error and cancel callbacks do nothing.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

final class DefaultCardSelector extends ResponseHandler {
	public DefaultCardSelector(FastPayStep2View controller, Context context,
			View contentView) {
		super(context, contentView);
	}

	@Override
	public final void showToast(String message) {
	}

	@Override
	public final void showTitledMessage(String message) {
	}

	@Override
	public final void showError(BaseResponse response) {
	}

	@Override
	public final void showResponse(BaseResponse response) {
		// Assumes the card list has at least one entry; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		PanBankInfo defaultCard = CardManager.getInstance().getCardList()
				.get(0);
		defaultCard.setIsDefault("1");
		List<PanBankInfo> list = new ArrayList<PanBankInfo>();
		list.add(0, defaultCard);
		// Copies entries 1 to size-1 in order, so cards A, B, C become A (default "1"), B, C.
		for (int i = 1; i < CardManager.getInstance().getCardList().size(); i++) {
			list.add(CardManager.getInstance().getCardList().get(i));
		}
		CardManager.getInstance().setCardList(list);
	}

	@Override
	public final void onCancelled() {
	}
}
