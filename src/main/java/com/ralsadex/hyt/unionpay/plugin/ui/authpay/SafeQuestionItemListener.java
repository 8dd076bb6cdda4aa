/*
 * Handles a tap on a predefined question. It reads the "question" value of the tapped row's map
 * and writes it to the dialog's questionEdit. It then resizes that field by the same rule as the
 * confirm path (40 dp plus 14 dp per extra line) and dismisses the dialog.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.List;
import java.util.Map;

final class SafeQuestionItemListener implements OnItemClickListener {

	SafeQuestionItemListener(SafeQuestionDialog safeQuestionDialog,
			List questions) {
		this.dialog = safeQuestionDialog;
		this.questions = questions;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes the same list that was given to the SimpleAdapter, so each row lines up
		// with its map.
		String question = (String) ((Map) this.questions.get(position))
				.get("question");
		this.dialog.questionEdit.setText(question);
		ViewGroup.LayoutParams params = this.dialog.questionEdit
				.getLayoutParams();
		int temp = 40 + (this.dialog.questionEdit.getLineCount() - 1) * 14;
		params.height = SafeQuestionDialog.dpToPx(temp);
		this.dialog.questionEdit.setLayoutParams(params);
		this.dialog.dismiss();
	}

	private SafeQuestionDialog dialog;
	private final List questions;
}
