/*
 * Shows the user agreement in a WebView with a single confirm button. getView inflates the page
 * and hides IndexActivity's shared exit button. setArguments, which needs the WebView found in
 * getView, loads a raw HTML resource and scrolls the page back to its top. The button only
 * dismisses the page.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AgreementView extends PageController implements
		View.OnClickListener {
	private WebView agreementWebView;

	public AgreementView(Context context, ViewFlipper flipper) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.flipper = flipper;
	}

	@Override
	public final View getView() {
		LinearLayout linearLayout1 = (LinearLayout) inflater.inflate(
				R.layout.tcl_upay_child_frame, null);
		linearLayout1.addView(inflater.inflate(
				R.layout.tcl_upay_usr_mng_reg_pact, null));
		Button agreeButton = (Button) linearLayout1
				.findViewById(R.id.tcl_upay_reg_pact_btn);
		// A static button shared through IndexActivity; nothing in this class makes it visible
		// again.
		IndexActivity.exitButton.setVisibility(View.GONE);
		agreeButton.setOnClickListener(this);
		agreementWebView = (WebView) linearLayout1
				.findViewById(R.id.tcl_upay_reg_pact_wv);
		contentView = linearLayout1;
		return linearLayout1;
	}

	@Override
	public final void setArguments(Bundle bundle) {
		// The settings are reapplied on every setArguments call, before each load.
		WebSettings webSettings = agreementWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.supportZoom();
		webSettings.setBuiltInZoomControls(true);
		
		// InputStreamReader without a charset decodes with the platform default. readLine drops
		// line breaks, so the lines "a" and "b" are joined as "ab".
		BufferedReader htmlReader = new BufferedReader(
				new InputStreamReader(context.getResources().openRawResource(
						R.raw.tcl_upay_user)));
		StringBuffer htmlStringBuffer = new StringBuffer();
		// If a read fails, the text read up to that point is still loaded.
		try {
			String line;
			while ((line = htmlReader.readLine()) != null) {
				htmlStringBuffer.append(line);
			}
		} catch (IOException e) {
		}
		// With a null base URL, the HTML is loaded without a page origin; the text is declared as
		// UTF-8 HTML.
		agreementWebView.loadDataWithBaseURL(null, htmlStringBuffer.toString(),
				"text/html", "utf-8", null);
		// The cast assumes the WebView's direct parent is a ScrollView; scrolling to y 0 makes a
		// reopened agreement start at its top.
		ScrollView parent = (ScrollView) agreementWebView.getParent();
		parent.scrollTo(parent.getScrollX(), 0);
	}

	@Override
	public final void onClick(View view) {
		if (view.getId() == R.id.tcl_upay_reg_pact_btn) {
			dismissPage(getContentView());
		}
	}

}
