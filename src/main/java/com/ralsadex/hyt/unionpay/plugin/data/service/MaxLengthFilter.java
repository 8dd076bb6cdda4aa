/*
 * Android input filter that limits a field's length counting only non-space characters, so spaces
 * added for display do not use up the limit; a maxLength of zero or less turns the limit off.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxLengthFilter implements InputFilter {
    private int maxLength = 0;

    public MaxLengthFilter(int length) {
        this.maxLength = length;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int indexStart, int indexEnd) {
        String destString = dest.toString();
        String srcString = source.toString();
        destString = CommonUtils.removeSpaces(destString);
        srcString = CommonUtils.removeSpaces(srcString);
        // The whole insertion is rejected rather than cut short: with max 4 and dest "12 3",
        // typing "4" is accepted, while "45" makes 5 > 4 and returns "".
        return this.maxLength > 0 && destString.length() + srcString.length() > this.maxLength
                ? "" : source;
    }
}
