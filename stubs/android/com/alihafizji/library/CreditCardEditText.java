// Stand-in for CreditCardEditText (com.alihafizji.library), which no registry here serves.
// An EditText for a card number: it keeps only digits (at most 19), shows them in groups of
// four, and getCreditCardNumber() returns the digits alone.
package com.alihafizji.library;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CreditCardEditText extends AppCompatEditText {
    private static final int MAX_DIGITS = 19;

    public CreditCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub shows no card-type image; the library's CreditCardEditText displays one that
        // matches the type of card number entered.
        init();
    }

    private void init() {
        // Digits, and the spaces that group them.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = digitsOf(s);
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    /** The card number as digits only, without the grouping spaces. */
    public String getCreditCardNumber() {
        return digitsOf(getText());
    }

    private static String digitsOf(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
                char c = text.charAt(i);
                if (c >= '0' && c <= '9') {
                    digits.append(c);
                }
            }
        }
        return digits.toString();
    }
}
