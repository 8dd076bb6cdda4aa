/*
 * Empty final class with no members or behavior of its own.
 */
package com.ralsadex.hyt.unionpay.plugin.data;

public final class Placeholder {
}
