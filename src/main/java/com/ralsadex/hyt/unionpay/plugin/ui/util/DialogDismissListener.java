/*
 * Clears the shared edit dialog reference in Dialogs whenever that dialog is dismissed.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	@Override
	public final void onDismiss(DialogInterface d) {
		Dialogs.currentDialog = null;
	}
}
