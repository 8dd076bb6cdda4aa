/*
 * Lets the user pick or type a security question for an EditText owned by the caller. onCreate
 * lists the questions from ConfigReader and prefills the custom field with the current text only
 * when it matches none of them. A list tap is handled by SafeQuestionItemListener, while confirm
 * validates the custom text. Either way the chosen text goes into questionEdit, which is resized
 * to its line count before the dialog closes.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ralsadex.hyt.unionpay.plugin.R;
import com.ralsadex.hyt.unionpay.plugin.activity.IndexActivity;
import com.ralsadex.hyt.unionpay.plugin.data.ConfigReader;
import com.ralsadex.hyt.unionpay.plugin.data.service.CommonUtils;
import com.ralsadex.hyt.unionpay.plugin.data.service.NewlineSpaceFilter;
import com.ralsadex.hyt.unionpay.plugin.ui.util.Dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SafeQuestionDialog extends Dialog implements OnClickListener {

	public SafeQuestionDialog(Context context, List questions,
			EditText questionEdit) {
		super(context);
		this.context = context;
		this.questionEdit = questionEdit;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.tcl_safe_ques_cancel) {
			cancel();
		} else if (v.getId() == R.id.tcl_safe_ques_confirm) {
			// Invalid custom text keeps the dialog open and shows an alert with the 2-16 character
			// rule. The upper bound of 16 matches the LengthFilter set in onCreate.
			if (!CommonUtils.isValidInputText(this.customQuestionEdit.getText()
					.toString())) {
				Dialogs.createDialog(this.context, 1, "确定", "", "请填写2-16位字符的安全问题",
						null).show();
			} else {
				this.questionEdit.setText(this.customQuestionEdit.getText().toString());

				ViewGroup.LayoutParams params = this.questionEdit
						.getLayoutParams();
				// The height grows 14 dp for each line beyond the first, from a 40 dp base: three
				// lines give 40 + 2*14 = 68 dp.
				int temp = 40 + (this.questionEdit.getLineCount() - 1) * 14;
				params.height = dpToPx(temp);
				this.questionEdit.setLayoutParams(params);
				dismiss();
			}
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tcl_upay_safe_ques_dialog);

		ListView listView = (ListView) findViewById(R.id.tcl_safe_ques_listv);
		List list = new ArrayList();

		List safeQuestionsDefined = ConfigReader.getInstance()
				.getSecureQuestions();

		String inputtedQuestion = this.questionEdit.getText().toString();
		for (int i = 0; i < safeQuestionsDefined.size(); i++) {
			Map map = new HashMap();
			String temp = (String) safeQuestionsDefined.get(i);
			map.put("question", temp);
			list.add(map);

			// Text equal to a predefined question clears inputtedQuestion, so the custom field
			// starts empty. Otherwise it starts with the current text.
			if (temp.equals(inputtedQuestion)) {
				inputtedQuestion = "";
			}
		}

		SimpleAdapter adapter = new SimpleAdapter(getContext(), list,
				R.layout.tcl_upay_safe_ques_list_layout,
				new String[] { "question" }, new int[] { R.id.tcl_safe_ques });

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SafeQuestionItemListener(this, list));

		this.customQuestionEdit = ((EditText) findViewById(R.id.tcl_self_define_ques));

		// Custom input is capped at 16 characters and also passed through NewlineSpaceFilter.
		InputFilter[] filters = new InputFilter[2];
		filters[0] = new InputFilter.LengthFilter(16);
		filters[1] = new NewlineSpaceFilter();

		this.customQuestionEdit.setFilters(filters);
		this.customQuestionEdit.setText(inputtedQuestion);

		Button cancelButton = (Button) findViewById(R.id.tcl_safe_ques_cancel);
		Button confirmButton = (Button) findViewById(R.id.tcl_safe_ques_confirm);

		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The estimated list height is 40 dp per row plus 1 px per divider. For example, 5 rows at
		// densityDpi 320 give 400 + 4 = 404 px.
		int temp2 = adapter.getCount() * 40;
		int listHeight = dpToPx(temp2) + (adapter.getCount() - 1);
		int statusBarHeight = ((IndexActivity) this.context)
				.getStatusBarHeightDp();
		// The cap is the screen height minus the status bar and a fixed 258 dp, converted to
		// pixels. The list is only ever shrunk to this cap, so a short list keeps its layout
		// height.
		int maxHeight = dpToPx(IndexActivity.screenHeightDp - statusBarHeight
				- 258);

		if (listHeight >= maxHeight) {
			params.height = maxHeight;
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Integer conversion truncates toward zero: 40 dp at 240 dpi gives 60 px, and at 213 dpi gives
	 * 8520/160 = 53 px.
	 */
	public static int dpToPx(int dp) {
		return IndexActivity.densityDpi * dp / 160;
	}

	private Context context;
	private EditText customQuestionEdit = null;
	/**
	 * Package-private so that SafeQuestionItemListener can write the chosen question into it.
	 */
	EditText questionEdit = null;
}
