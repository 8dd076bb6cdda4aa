/*
 * Completes a card deletion for a BankCardItem. It dismisses the item's progress dialog, collapses
 * its row and confirms success in a dialog. It then drops the card from CardManager's list and
 * clears the handler on the card management page.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.model.BaseResponse;
import com.ralsadex.hyt.unionpay.plugin.data.util.handler.ResponseHandler;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;
import com.ralsadex.hyt.unionpay.plugin.ui.util.PageRegistry;

final class UnbindCallback extends ResponseHandler
{
	private BankCardItem owner;
	
	public UnbindCallback(final BankCardItem owner, final Context context, final View hostview)
	{
		super(context, null);
		this.owner = owner;
	}
	
	@Override
	public final void showResponse(final BaseResponse response)
	{
		if (owner.progressDialog != null && owner.progressDialog.isShowing())
			owner.progressDialog.dismiss();
		owner.progressDialog = null;
		// 隐藏已解绑的卡片条目
		final ViewGroup.LayoutParams layoutParams = owner.rootView.getLayoutParams();
		layoutParams.height = 0;
		owner.rootView.setLayoutParams(layoutParams);
		((BankCardMngView) PageRegistry.usrMngCardMngStep1View).adjustListHeight(-151);
		final ConfirmDialog confirmDialog = Dialogs.createDialog(owner.context, 1, "确定", "", "银行卡解绑成功！",
				null);
		final UnbindDoneListener listener = new UnbindDoneListener(this, confirmDialog);
		confirmDialog.setFirstButtonListener(listener);
		confirmDialog.show();
		// List.remove matches by equals, so the stored card must equal owner.cardInfo to be
		// removed.
		CardManager.getInstance().getCardList().remove(owner.cardInfo);
		PageRegistry.getUsrMngCardMngStep1View().setHandler((Handler) null);
		
	}
	@Override
	public final void hideProgress()
	{
		if (owner.progressDialog != null && owner.progressDialog.isShowing())
			owner.progressDialog.dismiss();
		owner.progressDialog = null;
	}
}
