/*
 * Shows a verification code image as the background of a horizontal layout, with a small centered
 * progress bar while it loads. refresh shows the spinner and requests a code through
 * PluginRequester. ValidateCodeCallback turns the reply into an image address and calls init,
 * which starts a ValidateCodeLoader thread. That thread downloads the image and posts it to
 * ValidateCodeHandler, whose setPic call hides the spinner and sets either the image or an error
 * picture. Touches go to TouchRefreshListener, which calls refresh again.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.data.service.PluginRequester;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * 验证码容器 包含验证码图片和转动的进度条
 * 
 */
public class ValidCodePic extends LinearLayout {

	Context context;
	ProgressBar progressBar;
	/**
	 * Created in the constructor, so it delivers loader results on the looper of the thread that
	 * builds this view.
	 */
	ValidateCodeHandler mHandler;

	/**
	 * 触摸事件，当触摸验证码时，重新刷新验证码
	 */
	public OnTouchListener touchListener = new TouchRefreshListener(this);

	public ValidCodePic(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		this.context = context;
		mHandler = new ValidateCodeHandler(this);
		setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setOnTouchListener(touchListener);
		setGravity(Gravity.CENTER);// 居中
		LinearLayout rl = new LinearLayout(context);
		rl.setOrientation(VERTICAL);
		LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		rlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		rl.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		addView(rl, rlp);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		rl.addView(progressBar, layoutParams);
	}

	/** 获取验证码的图片 */
	public static Drawable getValidateBitmapFromWeb(String domurl) {
		Drawable drawable = null;
		HttpGet get = new HttpGet(domurl);
		get.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 3000);// 连接超时
		get.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 3000);// 读取超时
		HttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200 && response != null) {
				drawable = Drawable.createFromStream(response.getEntity().getContent(), "");
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return drawable;
	}

	ValidCodePic getThis() {
		return this;
	}

	/** 初始化跟更新图片 */
	public void init(String validatecodeUrl) {
		// Each call starts a new thread; the result arrives later through mHandler.
		new Thread(new ValidateCodeLoader(getThis(), validatecodeUrl)).start();// 子线程中加载
	}

	public void refresh() {
		progressBar.setVisibility(View.VISIBLE);
		setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		new PluginRequester(context, new ValidateCodeCallback(getThis(), context, null)).getVerifyCode();
	}

	/**
	 * Both branches hide the spinner. A null obj, sent for a failed download or by the callback's
	 * hideProgress, shows the error drawable instead of an image.
	 */
	void setPic(Object obj) {
		if (obj != null) {
			progressBar.setVisibility(View.GONE);
			setBackgroundDrawable((Drawable) obj);
		} else {
			progressBar.setVisibility(View.GONE);
			setBackgroundResource(R.drawable.tcl_upay_error);
		}
	}

}
