/*
 * Input filter that blocks typing a single newline or a single space and passes other input
 * through as plain text.
 */
package com.ralsadex.hyt.unionpay.plugin.data.service;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineSpaceFilter implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
            int indexStart, int indexEnd) {
        boolean result = source.equals("\n") || source.equals(" ");
        // Blocked input returns the replaced range of dest, which leaves the field unchanged; the
        // empty prefix means accepted input becomes source.toString().
        return !result ? dest.subSequence(indexStart, indexStart) + source.toString() : dest
                .subSequence(indexStart, indexEnd);
    }
}
