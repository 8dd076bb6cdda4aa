/*
 * Keeps one lazily created page controller per page name in static fields, so repeated requests
 * for the same name return the same page. getView matches the name against a fixed set of strings,
 * builds the page on the first request with the caller's context and flipper, calls its getView
 * once and caches it. clearAll drops every cached page, so the next request builds a fresh one.
 * Two typed getters return the support bank and card management pages without creating them.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.util;

import android.content.Context;
import android.widget.ViewFlipper;

import com.ralsadex.hyt.unionpay.plugin.ui.authpay.AddBankCardStep2View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.AddBankCardStep3View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.AddBankCardView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.AgreementView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.AuthpayStep1View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.AuthpayStep2View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.BankCardMngView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.FastPayStep1View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.FastPayStep2View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.PassResetStep2View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.PasswordChangePage;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.PayFailedView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.PageController;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.PaySuccessView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.SupportBankView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.UpdateMblnoView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.UsrMngFastRegStep2View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.UsrMngFastRegStep3View;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.UsrMngFastRegView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.UsrMngPassResetView;
import com.ralsadex.hyt.unionpay.plugin.ui.authpay.UsrMngStep1View;

/**
 * 页面注册类
 * 
 */
public final class PageRegistry {

	// 支付成功页面
	private static PageController paySuccessView = null;
	// 支付失败页面
	private static PageController payFailView = null;
	// 快捷支付第一步页面
	private static PageController fastPayStep1View = null;
	// 快捷支付第二步页面
	private static PageController fastPayStep2View = null;
	// 银行卡鉴权页面第一步页面
	private static PageController authpayStep1View = null;
	// 银行卡鉴权页面第二步页面
	private static PageController authpayStep2View = null;

	/**
	 * Cached under the name AddBankCardStep1View and built as an AddBankCardView.
	 */
	private static PageController addBankCardStep1View = null;

	/**
	 * Cached under the name AddBankCardStep2View.
	 */
	private static PageController addBankCardStep2View = null;

	/**
	 * Cached under the name AddBankCardStep3View.
	 */
	private static PageController addBankCardStep3View = null;
	// 管理银行卡页面
	public static PageController usrMngCardMngStep1View = null;
	// 阅读银联快捷业务服务协议
	private static PageController usrMngFastRegPactView = null;
	// 开通银联快捷
	private static PageController usrMngFastRegStep1View = null;

	/**
	 * Cached under the name UsrMngFastRegStep2View.
	 */
	private static PageController usrMngFastRegStep2View = null;

	/**
	 * Cached under the name UsrMngFastRegStep3View.
	 */
	private static PageController usrMngFastRegStep3View = null;

	/**
	 * Cached under the name UsrMngStep1View.
	 */
	private static PageController usrMngStep1View = null;
	// 修改加挂手机页面
	private static PageController usrMngUpdateMblnoView = null;
	// 修改支付密码页面
	private static PageController usrMngUpdatePassView = null;
	// 支持银行页面
	private static PageController supportBankView = null;
	// 找回支付密码第一页
	private static PageController usrMngPassResetStep1View = null;
	// 找回支付密码第二页
	private static PageController usrMngPassResetStep2View = null;

	/** 获取相应的页面 */
	public static PageController getView(Context context, ViewFlipper flipper, String className) {
		// Returns null when className matches none of the names below; names are compared exactly,
		// case included.
		PageController pc = null;
		// The context and flipper are used only when a page is first built. Later calls for a
		// cached name return the existing page, even if they pass a different context or flipper.
		if (className.equals("AuthpayStep1View")) {
			if (authpayStep1View == null) {
				authpayStep1View = new AuthpayStep1View(context, flipper);
				// getView is called once here, right after construction, and not on later cache
				// hits.
				authpayStep1View.getView();
			}
			pc = authpayStep1View;
		} else if (className.equals("AuthpayStep2View")) {
			if (authpayStep2View == null) {
				authpayStep2View = new AuthpayStep2View(context, flipper);
				authpayStep2View.getView();
			}
			pc = authpayStep2View;
		} else if (className.equals("AddBankCardStep1View")) {
			if (addBankCardStep1View == null) {
				addBankCardStep1View = new AddBankCardView(context, flipper);
				addBankCardStep1View.getView();
			}
			pc = addBankCardStep1View;
		} else if (className.equals("AddBankCardStep2View")) {
			if (addBankCardStep2View == null) {
				addBankCardStep2View = new AddBankCardStep2View(context, flipper);
				addBankCardStep2View.getView();
			}
			pc = addBankCardStep2View;
		} else if (className.equals("AddBankCardStep3View")) {
			if (addBankCardStep3View == null) {
				addBankCardStep3View = new AddBankCardStep3View(context, flipper);
				addBankCardStep3View.getView();
			}
			pc = addBankCardStep3View;
		} else if (className.equals("FastPayStep1View")) {
			if (fastPayStep1View == null) {
				fastPayStep1View = new FastPayStep1View(context, flipper);
				fastPayStep1View.getView();
			}
			pc = fastPayStep1View;
		} else if (className.equals("FastPayStep2View")) {
			if (fastPayStep2View == null) {
				fastPayStep2View = new FastPayStep2View(context, flipper);
				fastPayStep2View.getView();
			}
			pc = fastPayStep2View;
		} else if (className.equals("PayFailView")) {
			if (payFailView == null) {
				payFailView = new PayFailedView(context, flipper);
				payFailView.getView();
			}
			pc = payFailView;
		} else if (className.equals("PaySuccessView")) {
			if (paySuccessView == null) {
				paySuccessView = new PaySuccessView(context, flipper);
				paySuccessView.getView();
			}
			pc = paySuccessView;
		} else if (className.equals("SupportBankView")) {
			if (supportBankView == null) {
				supportBankView = new SupportBankView(context, flipper);
				supportBankView.getView();
			}
			pc = supportBankView;
		} else if (className.equals("UsrMngCardMngStep1View")) {
			// This field is public, so code outside this method can also set or clear it; this
			// branch then returns whatever it holds, or builds a BankCardMngView if it is null.
			if (usrMngCardMngStep1View == null) {
				usrMngCardMngStep1View = new BankCardMngView(context, flipper);
				usrMngCardMngStep1View.getView();
			}
			pc = usrMngCardMngStep1View;

		} else if (className.equals("UsrMngFastRegPactView")) {
			if (usrMngFastRegPactView == null) {
				usrMngFastRegPactView = new AgreementView(context, flipper);
				usrMngFastRegPactView.getView();
			}
			pc = usrMngFastRegPactView;
		} else if (className.equals("UsrMngFastRegStep1View")) {
			if (usrMngFastRegStep1View == null) {
				usrMngFastRegStep1View = new UsrMngFastRegView(context, flipper);
				usrMngFastRegStep1View.getView();
			}
			pc = usrMngFastRegStep1View;
		} else if (className.equals("UsrMngFastRegStep2View")) {
			if (usrMngFastRegStep2View == null) {
				usrMngFastRegStep2View = new UsrMngFastRegStep2View(context, flipper);
				usrMngFastRegStep2View.getView();
			}
			pc = usrMngFastRegStep2View;
		} else if (className.equals("UsrMngFastRegStep3View")) {
			if (usrMngFastRegStep3View == null) {
				usrMngFastRegStep3View = new UsrMngFastRegStep3View(context, flipper);
				usrMngFastRegStep3View.getView();
			}
			pc = usrMngFastRegStep3View;
		} else if (className.equals("UsrMngStep1View")) {
			if (usrMngStep1View == null) {
				usrMngStep1View = new UsrMngStep1View(context, flipper);
				usrMngStep1View.getView();
			}
			pc = usrMngStep1View;
		} else if (className.equals("UsrMngUpdateMblnoView")) {
			if (usrMngUpdateMblnoView == null) {
				usrMngUpdateMblnoView = new UpdateMblnoView(context, flipper);
				usrMngUpdateMblnoView.getView();
			}
			pc = usrMngUpdateMblnoView;
		} else if (className.equals("UsrMngUpdatePassView")) {
			if (usrMngUpdatePassView == null) {
				usrMngUpdatePassView = new PasswordChangePage(context, flipper);
				usrMngUpdatePassView.getView();
			}
			pc = usrMngUpdatePassView;
		} else if (className.equals("UsrMngPassResetStep1View")) {
			if (usrMngPassResetStep1View == null) {
				usrMngPassResetStep1View = new UsrMngPassResetView(context, flipper);
				usrMngPassResetStep1View.getView();
			}
			pc = usrMngPassResetStep1View;
		} else if (className.equals("UsrMngPassResetStep2View")) {
			if (usrMngPassResetStep2View == null) {
				usrMngPassResetStep2View = new PassResetStep2View(context, flipper);
				usrMngPassResetStep2View.getView();
			}
			pc = usrMngPassResetStep2View;
		}
		return pc;
	}

	/** 获取支持银行列表页面 */
	public static SupportBankView getSupportBankView() {
		// Returns null until SupportBankView has been requested through getView, and again after
		// clearAll; the cast holds for what getView stores here.
		return (SupportBankView) supportBankView;
	}

	/** 获取管理银行卡页面 */
	public static BankCardMngView getUsrMngCardMngStep1View() {
		// Returns null until UsrMngCardMngStep1View has been requested or after clearAll;
		// otherwise it returns the BankCardMngView that getView stored.
		return (BankCardMngView) usrMngCardMngStep1View;
	}

	/**
	 * Nulls all twenty cached pages, so each later getView call builds a fresh page with the
	 * context and flipper it is then given.
	 */
	public static void clearAll() {
		addBankCardStep1View = null;
		addBankCardStep2View = null;
		addBankCardStep3View = null;
		authpayStep1View = null;
		authpayStep2View = null;
		fastPayStep1View = null;
		fastPayStep2View = null;
		payFailView = null;
		paySuccessView = null;
		supportBankView = null;
		usrMngCardMngStep1View = null;
		usrMngFastRegPactView = null;
		usrMngFastRegStep1View = null;
		usrMngFastRegStep2View = null;
		usrMngFastRegStep3View = null;
		usrMngStep1View = null;
		usrMngUpdateMblnoView = null;
		usrMngUpdatePassView = null;
		usrMngPassResetStep1View = null;
		usrMngPassResetStep2View = null;
	}

}
