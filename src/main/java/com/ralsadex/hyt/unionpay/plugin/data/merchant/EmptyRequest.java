/*
 * Request with no fields beyond BaseRequest's upomp header attributes.
 */
package com.ralsadex.hyt.unionpay.plugin.data.merchant;

public final class EmptyRequest extends BaseRequest {
}
