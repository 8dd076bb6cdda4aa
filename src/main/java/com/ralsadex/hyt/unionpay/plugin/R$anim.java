package com.ralsadex.hyt.unionpay.plugin;

/**
 * Resource IDs for animations in type block 0x04; each value is 0x7f (package) << 24 | type << 16
 * | entry index, so push_left_in is entry 0.
 */
public final class R$anim
{

    public static final int push_left_in = 0x7f040000;
    public static final int push_left_out = 0x7f040001;
    public static final int push_right_in = 0x7f040002;
    public static final int push_right_out = 0x7f040003;
    public static final int tcl_upay_push_left_in = 0x7f040004;
    public static final int tcl_upay_push_left_out = 0x7f040005;
    public static final int tcl_upay_push_right_in = 0x7f040006;
    public static final int tcl_upay_push_right_out = 0x7f040007;
}
