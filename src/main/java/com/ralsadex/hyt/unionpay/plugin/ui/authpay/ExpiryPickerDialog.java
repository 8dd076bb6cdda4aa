/*
 * Year and month picker dialog. The constructor fills the choices from the device clock, onCreate
 * builds two spinners and preselects a previous choice, and OK records the pair before it closes
 * the dialog and calls the listener. getSelectedValues returns that {year, month} pair afterwards.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.Calendar;

/**
 * 信用卡有效期选择对话框: 选年和月; 选中值为 {年(4位), 月(2位)}, 传入的上次选中值作为初值.
 */
public final class ExpiryPickerDialog extends Dialog implements View.OnClickListener {

	/**
	 * The current year and the next 19, fixed when the dialog is constructed.
	 */
	private final String[] years = new String[20];
	private final String[] months = new String[12];
	private final String[] initial;
	private Spinner yearSpinner;
	private Spinner monthSpinner;
	private String[] selected;
	private ConfirmListener confirmListener;

	public ExpiryPickerDialog(Context context, String[] data) {
		super(context);
		this.initial = data;
		final int year = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(year + i);
		}
		for (int i = 0; i < months.length; i++) {
			// Zero-padded to two digits: i = 0 gives "01", i = 8 gives "09", i = 9 gives "10".
			months[i] = (i < 9 ? "0" : "") + (i + 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		yearSpinner = new Spinner(getContext());
		yearSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, years));
		monthSpinner = new Spinner(getContext());
		monthSpinner.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, months));
		// A previous choice is used only when it has exactly two values; otherwise both spinners
		// start at their first entry.
		if (initial != null && initial.length == 2) {
			// A value not found in the list gives indexOf -1, which is clamped to 0, for example a
			// saved year earlier than the current year.
			yearSpinner.setSelection(Math.max(0, java.util.Arrays.asList(years).indexOf(initial[0])));
			monthSpinner.setSelection(Math.max(0, java.util.Arrays.asList(months).indexOf(initial[1])));
		}
		root.addView(yearSpinner);
		root.addView(monthSpinner);
		final Button ok = new Button(getContext());
		ok.setText("确定");
		ok.setOnClickListener(this);
		root.addView(ok);
		setContentView(root);
	}

	public void setConfirmListener(ConfirmListener listener) {
		this.confirmListener = listener;
	}

	/** 选中的 {年, 月}, 未确定前为null */
	public String[] getSelectedValues() {
		return selected;
	}

	@Override
	public void onClick(View v) {
		// Stored before dismiss and the listener call, so the listener can read getSelectedValues.
		selected = new String[] { (String) yearSpinner.getSelectedItem(), (String) monthSpinner.getSelectedItem() };
		dismiss();
		if (confirmListener != null) {
			confirmListener.onConfirm();
		}
	}
}
