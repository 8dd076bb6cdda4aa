/*
 * Builds a small dialog in code whose content depends on tag: a spinner and fixed waiting text for
 * 0, an optional image for 4, and otherwise the message with one button, or two buttons when tag
 * is 2. Callers attach ConfirmListener callbacks per button, and onClick closes the dialog before
 * it calls the one for the pressed button. The listeners are read at click time, so they may be
 * set before or after the dialog is shown.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 插件的对话框: tag 0 为加载中, 1 为单按钮提示, 2 为双按钮确认, 3 为点击外部可关闭的提示, 4 为带图片的提示.
 * firstButtonText 为第一个按钮的文字, secondButtonText 为第二个按钮的文字, message 为提示内容, res 为图片.
 */
public final class ConfirmDialog extends Dialog implements View.OnClickListener {

	private final int tag;
	private final String firstText;
	private final String secondText;
	private final String message;
	private final int res;
	/**
	 * Both buttons stay null for tag 0, and the second one stays null unless tag is 2.
	 */
	private Button firstButton;
	private Button secondButton;
	/**
	 * Either listener may stay null; the click then just closes the dialog.
	 */
	private ConfirmListener firstListener;
	private ConfirmListener secondListener;

	public ConfirmDialog(Context context, int tag, String firstButtonText, String secondButtonText, String message, int res) {
		super(context);
		this.tag = tag;
		this.firstText = firstButtonText;
		this.secondText = secondButtonText;
		this.message = message;
		this.res = res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or requesting the window feature fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Context context = getContext();
		final LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(24, 24, 24, 24);
		if (tag == 0) {
			root.addView(new ProgressBar(context));
		}
		// The image is added only for tag 4 with a non-zero resource id; other tags ignore res.
		if (tag == 4 && res != 0) {
			final ImageView image = new ImageView(context);
			image.setImageResource(res);
			root.addView(image);
		}
		final TextView text = new TextView(context);
		// For tag 0 the message passed in is not shown.
		text.setText(tag == 0 ? "请稍候…" : message);
		root.addView(text);
		final LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		if (tag != 0) {
			firstButton = new Button(context);
			// A null or empty first text falls back to the default label; the second text has no
			// fallback.
			firstButton.setText(firstText == null || firstText.equals("") ? "确定" : firstText);
			firstButton.setOnClickListener(this);
			buttons.addView(firstButton);
		}
		if (tag == 2) {
			secondButton = new Button(context);
			secondButton.setText(secondText);
			secondButton.setOnClickListener(this);
			buttons.addView(secondButton);
		}
		root.addView(buttons);
		setContentView(root);
	}

	/** 按钮被点击时先关闭对话框, 再通知该按钮的监听 */
	@Override
	public void onClick(View v) {
		// Dismissing first means the dialog is already closed when the listener runs, so the
		// listener may open another dialog or dismiss again.
		dismiss();
		// Any view other than the first button is treated as the second button.
		final ConfirmListener listener = v == firstButton ? firstListener : secondListener;
		if (listener != null) {
			listener.onConfirm();
		}
	}

	public void setFirstButtonListener(ConfirmListener listener) {
		this.firstListener = listener;
	}

	public void setSecondButtonListener(ConfirmListener listener) {
		this.secondListener = listener;
	}

	/** 确认按钮是第一个按钮 */
	public void setConfirmListener(ConfirmListener listener) {
		setFirstButtonListener(listener);
	}

	/** 取消按钮是第二个按钮 */
	public void setCancelListener(ConfirmListener listener) {
		setSecondButtonListener(listener);
	}
}
