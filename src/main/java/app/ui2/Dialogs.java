/*
 * Static entry points that build, fill and attach ConfirmDialog instances, plus setters for the
 * shared frame and button skins. The skins are read when a dialog and its buttons are built, so
 * they must be set before any dialog is shown.
 */
package app.ui2;

import app.net.listener.PacketHandler;
import ui.layout2.Element2;

public final class Dialogs {

	static Element2 frameSkin = null;
	static Element2 buttonSkin = null;

	public static final RegisteredView showConfirm(String message,
			final PacketHandler listener, PacketHandler listener2) {
		ConfirmDialog dialog = new ConfirmDialog();
		dialog.messageView.setRichText(message);
		// listener2 goes to the first-added button and listener to the second; closing without a
		// click runs listener2, since clickedIndex starts at 0.
		dialog.addButton("取消", listener2);
		dialog.addButton("确定", listener);
		dialog.attachWithRefresh();
		return dialog;
	}

	public static void setFrameSkin(Element2 drawable) {
		frameSkin = drawable;
	}

	/**
	 * With only a close button, clickedIndex 0 picks that button's null listener.
	 */
	public static final void showMessage(String message) {
		final ConfirmDialog tip = new ConfirmDialog((byte) 0);
		tip.messageView.setRichText(message);
		tip.addButton("关闭", null);

		tip.attachWithRefresh();
	}

	public static void setButtonSkin(Element2 view) {
		buttonSkin = view;
	}

}
