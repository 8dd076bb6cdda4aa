/*
 * A checked exception whose getMessage and getDetail both always return null.
 */
package com.ralsadex.hyt.unionpay.plugin.http.error;

public final class ErrorDetailException extends Exception {
	private static final long serialVersionUID = 1L;

	@Override
	public final String getMessage() {
		return null;
	}

	public final String getDetail() {
		return null;
	}
}
