/*
 * Input filter that puts a display space before typed text at group boundaries, counting existing
 * characters with spaces removed. Mode 0 groups by four, mode 1 splits after the third and seventh
 * character, and any other mode passes input through.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 根据输入模式在指定的位置添加空格
 * <p>
 * <strong>注：此类本身不具有校验密码是否为数字、字符串长度是否合法的功能，请手动添加对应功能的Filter</strong>
 */
public final class SpacingFilter implements InputFilter {

    private int mode;

    public SpacingFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int indexStart, int indexEnd) {
        String destString = dest.toString();
        destString = CommonUtils.removeSpaces(destString);

        // An empty field gets no leading space before its first character.
        if (destString == null || destString.length() <= 0) {
            return source;
        }

        // mode 0: a space after every 4 characters (bank card number)
        if (mode == 0) {
            String tailOne = dest.charAt(dest.length() - 1) + "";
            // Example: dest "1234" and typed "5" yield " 5", so the field reads "1234 5".
            // Deletions, which have an empty source, and a field already ending in a space get
            // none. The check reads the field's last character, not the one before the cursor.
            if (destString.length() % 4 == 0 && !" ".equals(tailOne) && !"".equals(source)) {
                source = " " + source;
            }
        // mode 1: a space after the 3rd and the 7th character
        } else if (mode == 1) {
            int len = destString.length();
            String tailOne = dest.charAt(dest.length() - 1) + "";
            // Example: "138" plus "1" gives "138 1"; at seven characters, "138 1234" plus "5"
            // gives "138 1234 5".
            if ((len == 3 || len == 7) && !" ".equals(tailOne) && !"".equals(source)) {
                source = " " + source;
            }
        }
        return source;
    }
}
