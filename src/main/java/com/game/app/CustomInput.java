/*
 * Bridges a game text field to a native dialog across threads. showEditor stores the field and
 * hands run to the UI thread, run builds the editor and the dialog, and onClick copies the edited
 * text back. The three calls share the input and editor fields, so only one edit is tracked at a
 * time.
 */
package com.game.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import app.ui2.TextInputView;

/**
 * Edits the game's text fields with a native EditText. A tap on a TextInputView (UiCallback)
 * opens a dialog on the UI thread holding the field's text; OK writes the text back into the
 * field and tells the field's change listener. A field in stage 2 takes digits only.
 */
public final class CustomInput implements Runnable, DialogInterface.OnClickListener {
	final Activity activity;
	/**
	 * Written by showEditor and read by run and onClick; a second showEditor before OK makes OK
	 * write into the newer field.
	 */
	private TextInputView input;
	private EditText editor;

	public CustomInput(Activity activity) {
		this.activity = activity;
	}

	public final void showEditor(TextInputView input) {
		this.input = input;
		// runOnUiThread runs this at once when already on the UI thread and otherwise posts it
		// there.
		activity.runOnUiThread(this);
	}

	@Override
	public final void run() {
		editor = new EditText(activity);
		editor.setSingleLine(true);
		if (input.getInputMode() == 2)
			editor.setInputType(InputType.TYPE_CLASS_NUMBER);
		editor.setText(input.getText());
		new AlertDialog.Builder(activity).setView(editor)
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only the OK button has this listener; cancel has none, so a cancelled edit leaves the
		// field untouched.
		input.setText(editor.getText().toString());
		input.clearChangeListener();
	}
}
