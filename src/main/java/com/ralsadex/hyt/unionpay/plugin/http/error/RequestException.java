/*
 * Checked exception with no members beyond its serial version ID.
 */
package com.ralsadex.hyt.unionpay.plugin.http.error;

public final class RequestException extends Exception {

	private static final long serialVersionUID = 1L;

}
