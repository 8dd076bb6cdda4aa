/*
 * Collects a secret value in its own dialog and copies it into a target EditText when OK is
 * pressed. The input kind and length limit depend on type, and the field starts with the target's
 * current text. Closing the dialog any other way leaves the target unchanged.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;

/**
 * 密码输入对话框: 在对话框中输入, 确定后写回目标输入框.
 * 类型 Dialogs.EDIT_PIN 与 EDIT_PREPAID_PIN 为6位数字密码, EDIT_CVN2 为3位CVN2, 其余为会员密码.
 */
public final class EditTextDialog extends Dialog implements View.OnClickListener {

	private final EditText target;
	private final int type;
	private EditText input;

	public EditTextDialog(Context context, EditText target, int type) {
		super(context);
		this.target = target;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		input = new EditText(getContext());
		// Only EDIT_PASSWORD gets a masked text field, limited to 20 characters.
		if (type == Dialogs.EDIT_PASSWORD) {
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		} else {
			// Every other type gets a masked numeric field: 3 digits for EDIT_CVN2 and 6 for all
			// the rest, EDIT_PIN and EDIT_PREPAID_PIN included.
			input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(type == Dialogs.EDIT_CVN2 ? 3 : 6) });
		}
		// Starting from the target's text means reopening the dialog shows the value entered
		// before.
		input.setText(target.getText());
		root.addView(input);
		final Button ok = new Button(getContext());
		ok.setText("确定");
		ok.setOnClickListener(this);
		root.addView(ok);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		// The typed text is written back only here, just before the dialog closes.
		target.setText(input.getText());
		dismiss();
	}
}
