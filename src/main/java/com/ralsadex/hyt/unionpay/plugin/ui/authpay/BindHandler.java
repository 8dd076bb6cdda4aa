/*
 * Sends the deferred card deletion for a BankCardItem when a message arrives, using the "BindId"
 * string in the message data; the reply goes to UnbindCallback.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.os.Handler;
import android.os.Message;

import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;

final class BindHandler extends Handler
{
	private BankCardItem owner;
	
	BindHandler(final BankCardItem owner)
	{
		this.owner = owner;
	}
	@Override
	public final void handleMessage(final Message msg)
	{
		final PluginRequester requester = new PluginRequester(owner.context,
				new UnbindCallback(owner, owner.context, null));
		// The last argument is false here but true on the direct path in BankCardItem.unbindCard.
		requester.deleteBankCard(msg.getData().getString("BindId"), "0", owner.cardInfo.getPan(),
				false);
		
	}
}
