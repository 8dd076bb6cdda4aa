/*
 * Input filter for the login name that drops whitespace and the characters !$%^&*?<> from each
 * insert.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 用户名输入过滤: 去除特殊字符 !$%^&*?<> 和空白.
 */
final class LoginNameFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		StringBuilder kept = new StringBuilder();
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if ("!$%^&*?<>".indexOf(c) < 0 && !Character.isWhitespace(c)) {
				kept.append(c);
			}
		}
		// Returning null keeps the inserted text as typed; otherwise the filtered copy replaces
		// it, so pasting "a b!" inserts "ab".
		return kept.length() == end - start ? null : kept.toString();
	}
}
