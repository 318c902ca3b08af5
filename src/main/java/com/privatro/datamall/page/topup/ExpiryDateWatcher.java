/*
 * Checks a card expiry date typed into a CreatePaymentMethodActivity field and writes the result
 * into that activity's expiryValid flag on every text change. The year must be at least minYear
 * and the month must be 01 to 12.
 */
package com.privatro.datamall.page.topup;

import android.text.Editable;
import android.text.TextWatcher;

final class ExpiryDateWatcher implements TextWatcher {
    private int minYear;
    private CreatePaymentMethodActivity activity;

    ExpiryDateWatcher(CreatePaymentMethodActivity activity, int minYear) {
        this.activity = activity;
        this.minYear = minYear;
    }

    // The expiry date is entered as yyyyMM
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only a full six-character entry is judged; any other length sets expiryValid
        // to false.
        if (charSequence.toString().length() == 6) {
            boolean valid = false;
            // Integer.valueOf throws NumberFormatException on any non-digit character, so the
            // field has to accept digits only. With minYear 2024, "202413" passes this year check
            // but fails the month check below.
            if (Integer.valueOf(charSequence.toString().substring(0, 4)) >= minYear) {
                valid = true;
            }
            boolean validmm = false;
            // Months 00 and 13 to 99 are rejected. For example, "202500" sets validmm to false, so
            // expiryValid ends up false.
            if (Integer.valueOf(charSequence.toString().substring(4, 6)) > 0 && Integer.valueOf(charSequence.toString().substring(4, 6)) <= 12) {
                validmm = true;
            }

            if (valid && validmm) {
                activity.expiryValid = true;
            } else {
                activity.expiryValid = false;
            }
        } else {
            activity.expiryValid = false;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
