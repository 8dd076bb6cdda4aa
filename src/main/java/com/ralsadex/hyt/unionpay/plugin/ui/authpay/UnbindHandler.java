/*
 * Sends the deferred set-default request for a BankCardItem when a message arrives, using the
 * "BindId" string in the message data; the reply goes to DefaultCardCallback.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.os.Handler;
import android.os.Message;

import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;

final class UnbindHandler extends Handler
{
	private BankCardItem owner;
	
	UnbindHandler(final BankCardItem owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		final PluginRequester requester = new PluginRequester(owner.context, new DefaultCardCallback(
				owner, owner.context, null));
		// Passes false as the last argument, where the direct call in BankCardItem passes true.
		requester.setDefaultBankCard(msg.getData().getString("BindId"), owner.cardInfo.getPan(),
				false);
		
	}
}
