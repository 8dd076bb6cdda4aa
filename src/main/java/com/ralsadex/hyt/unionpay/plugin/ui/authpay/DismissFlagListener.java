/*
 * Sets the dismissed flag on the requester's view when a dialog closes, so that flag records the
 * dialog has gone.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.DialogInterface;

import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;

final class DismissFlagListener implements DialogInterface.OnDismissListener
{
	private final PluginRequester requester;
	
	DismissFlagListener(final AuthpayStep2View holder, final PluginRequester requester)
	{
		this.requester = requester;
	}
	
	@Override
	public final void onDismiss(final DialogInterface dialog)
	{
		requester.getView().dismissed = true;
	}
	
}
