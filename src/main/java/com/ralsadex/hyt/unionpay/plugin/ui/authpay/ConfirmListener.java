package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

/**
 * 对话框按钮事件
 */
public interface ConfirmListener {

	/** 按钮被点击 */
	void onConfirm();
}
