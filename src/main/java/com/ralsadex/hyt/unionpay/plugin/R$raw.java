package com.ralsadex.hyt.unionpay.plugin;

public final class R$raw
{

    /**
     * Only raw resource, the first entry in type block 0x05.
     */
    public static final int tcl_upay_user = 0x7f050000;
}
