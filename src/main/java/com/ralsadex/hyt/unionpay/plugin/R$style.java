package com.ralsadex.hyt.unionpay.plugin;

public final class R$style
{

    /**
     * Style IDs are in type block 0x07; AppTheme follows AppBaseTheme in sort order.
     */
    public static final int AppBaseTheme = 0x7f070000;
    public static final int AppTheme = 0x7f070001;
}
