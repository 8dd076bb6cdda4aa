/*
 * Receives the expiry picker's confirm, stores the selection on AddBankCardStep2View and shows
 * only a masked placeholder in the field.
 */
package com.ralsadex.hyt.unionpay.plugin.ui.authpay;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.widget.EditText;

final class ValidDateCallback implements ConfirmListener{
        final private ExpiryPickerDialog dialog;
        final private EditText editText;
        private AddBankCardStep2View v;

        ValidDateCallback(AddBankCardStep2View view, ExpiryPickerDialog dialog, EditText editText) {
            this.v = view;
            this.dialog = dialog;
            this.editText = editText;
        }

        @Override
        public void onConfirm() {
            String[] dates = dialog.getSelectedValues();
            // A null selection leaves the field and the stored values unchanged.
            if (dates != null) {
                v.validDateOptions = dates;
                // The result is the second value followed by the first value without its first two
                // characters; values "abcd" and "ef" give "efcd".
                v.validDate = dates[1] + dates[0].substring(2);
                editText.setText("**年**月");
                Editable etext = editText.getText();
                if (etext instanceof Spannable) {
                    Spannable spanText = (Spannable) etext;
                    // Places the cursor after the placeholder text.
                    Selection.setSelection(spanText, etext.length());
                }
            }
        }
}
