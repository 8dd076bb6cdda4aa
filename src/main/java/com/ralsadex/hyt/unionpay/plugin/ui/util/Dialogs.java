/*
 * Builds the plugin's dialogs: confirmation dialogs whose buttons, message, optional image and
 * window placement all go through one shared builder, a picker dialog over a string array, and a
 * single edit dialog at a time. The edit dialog is kept in the static currentDialog, which
 * DialogDismissListener resets to null on dismiss so that a later showEditDialog call can open a
 * new one.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ConfirmDialog;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.EditTextDialog;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.ExpiryPickerDialog;

/**
 * 对话框辅助类 可在该类中对创建对话框方法进行扩展
 * 
 */
public final class Dialogs {

	/**
	 * Holds the one edit dialog that showEditDialog allows at a time; it is null before the first
	 * show and after each dismiss.
	 */
	public static EditTextDialog currentDialog;
	public static int EDIT_PASSWORD = 0;
	public static int EDIT_PIN = 1;
	public static int EDIT_CVN2 = 2;
	public static int EDIT_PREPAID_PIN = 3;

	/** 默认创建Dialog */
	public static ConfirmDialog createDialog(Context context) {
		// Uses tag 0, empty button and message texts and image resource 0, and skips the shared
		// builder, so no window attributes are set.
		ConfirmDialog confirmDialog = new ConfirmDialog(context, 0, "", "", "", 0);
		confirmDialog.setCanceledOnTouchOutside(false);
		return confirmDialog;
	}
	/**
	 * 供自由控制的Dialog图片的显示
	 */
	public static ConfirmDialog createDialog(Context context, int tag, int res, String message, WindowManager.LayoutParams params) {
		// Builds with tag 4, no button texts, the given message and the image resource res, placed
		// at x 0, y 0.
		return createDialogInternal(context, 4, null, null, message, null, res);
	}

	public static ConfirmDialog createDialog(Context context, int tag, String firstButtonText, String secondButtonText, String message, WindowManager.LayoutParams params) {
		return createDialogInternal(context, tag, firstButtonText, secondButtonText, message, null, 0);
	}

	/** 确认对话框: 按钮文字依次为取消和确认, 确认按钮排在第一个 */
	public static ConfirmDialog createConfirmDialog(Context context, int tag, String cancelText, String confirmText, String message, WindowManager.LayoutParams params) {
		return createDialogInternal(context, tag, confirmText, cancelText, message, params, 0);
	}

	/**
	 * Every public builder except the no-argument one ends here. Given layout params are applied
	 * as they are, and otherwise a fresh set at x 0, y 0 is used. Dialogs stay open on outside
	 * touches unless tag is 3.
	 */
	private static ConfirmDialog createDialogInternal(Context context, int tag, String firstButtonText, String secondButtonText, String message, WindowManager.LayoutParams params, int res) {
		ConfirmDialog confirmDialog = new ConfirmDialog(context, tag, firstButtonText, secondButtonText, message, res);
		Window window = confirmDialog.getWindow();
		WindowManager.LayoutParams wl = params;
		if (wl == null) {
			wl = new WindowManager.LayoutParams();
			wl.x = 0;
			wl.y = 0;
		}
		confirmDialog.setCanceledOnTouchOutside(false);
		// Tag 3 makes the dialog close on an outside touch and sets dim amount 0, so the
		// dim-behind flag is on but nothing behind the dialog darkens.
		if (tag == 3) {
			confirmDialog.setCanceledOnTouchOutside(true);
			wl.dimAmount = 0.0f;
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		window.setAttributes(wl);
		return confirmDialog;
	}

	public static ExpiryPickerDialog createListDialog(Context context, String[] data) {
		return new ExpiryPickerDialog(context, data);
	}

	// 单例
	public static void showEditDialog(Context context, EditText tv, int w) {
		// A new edit dialog is made only when none exists or the last one is no longer showing, so
		// a call while one is on screen does nothing.
		if (currentDialog == null || !currentDialog.isShowing()) {
			currentDialog = new EditTextDialog(context, tv, w);
			Window window = currentDialog.getWindow();
			WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
			wl.x = 0;
			// Offsets the window 200 pixels down from its default gravity position.
			wl.y = 200;
			window.setAttributes(wl);
			currentDialog.setOnDismissListener(new DialogDismissListener());
			currentDialog.show();
			// Hides the soft keyboard belonging to the target field's window once the dialog is
			// shown.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(tv.getWindowToken(), 0);
		}
	}

}
