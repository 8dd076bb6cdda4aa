/*
 * Handles a set-default reply by rewriting CardManager's card list so the chosen card is the
 * default and sits first. It then dismisses BankCardItem's progress dialog and clears the handler
 * on the card management page.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.PanBankInfo;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DefaultCardCallback extends ResponseHandler
{
	private BankCardItem owner;
	
	public DefaultCardCallback(final BankCardItem owner, final Context context, final View hostview)
	{
		super(context, null);
		this.owner = owner;
	}
	
	@Override
	public final void showResponse(final BaseResponse response)
	{
		final List cardList = CardManager.getInstance().getCardList();
		final List<PanBankInfo> newCardList = new ArrayList<PanBankInfo>();
		final Iterator iterator = cardList.iterator();
		while (iterator.hasNext())
		{
			final PanBankInfo info = (PanBankInfo) iterator.next();
			// Every current default is cleared first, so the loop leaves only cards matching the
			// pan marked "1". getIsDefault must not be null.
			if (info.getIsDefault().equals("1")) info.setIsDefault("0");
			// 选中的卡设为默认并排到首位
			if (info.getPan().equals(owner.cardInfo.getPan()))
			{
				info.setIsDefault("1");
				// Example: [A (default), B, C] with C chosen becomes [C, A, B], with C marked "1"
				// and A "0". The other cards keep their order.
				newCardList.add(0, info);
				continue;
			}
			newCardList.add(info);
		}
			
		if (owner.progressDialog != null && owner.progressDialog.isShowing())
			owner.progressDialog.dismiss();
		owner.progressDialog = null;
		CardManager.getInstance().setCardList(newCardList);
		((BankCardMngView) PageRegistry.usrMngCardMngStep1View).setArguments((Bundle) null);
		PageRegistry.getUsrMngCardMngStep1View().setHandler((Handler) null);
		
	}
	@Override
	public final void hideProgress()
	{
		// The field is nulled even when the dialog was already gone, so the next tap in
		// BankCardItem creates a new one.
		if (owner.progressDialog != null && owner.progressDialog.isShowing())
			owner.progressDialog.dismiss();
		owner.progressDialog = null;
	}
}
