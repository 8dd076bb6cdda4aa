/*
 * Unchecked exception with an optional message; HttpPoster wraps request failures in it with one
 * fixed message.
 */
package com.ralsadex.hyt.unionpay.plugin.http.error;

public final class NetworkException extends RuntimeException {
    private static final long serialVersionUID = 1113614495308898864L;

    public NetworkException() {
        super();
    }

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }

}
