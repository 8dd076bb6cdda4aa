/*
 * Keeps FastPayStep2View's selected card in step with its card spinner. Each selection replaces
 * the selected card and refreshes the masked mobile number and the security status line.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import com.ralsadex.hyt.unionpay.plugin.data.CardManager;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;

final class CardSelectListener implements AdapterView.OnItemSelectedListener {
	private FastPayStep2View owner;
	
	CardSelectListener(FastPayStep2View cardStep2View) {
		this.owner = cardStep2View;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		if(CardManager.getInstance().getCardList() != null) {
			// The spinner position is used directly as an index into CardManager's list, which
			// holds because FastPayStep2View builds the spinner labels from that list in the same
			// order.
			this.owner.selectedCard = CardManager.getInstance().getCardList().get(position);
			this.owner.mobileText.setText(Html.fromHtml(CommonUtils.maskPhoneNumber(owner.selectedCard.getMobileNumber())));
			this.owner.securityStatusText.setText(Html.fromHtml("\u5b89\u5168\u4fe1\u606f\uff1a<font color='red'>\u672a\u53d1\u9001</font>"));
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
}
