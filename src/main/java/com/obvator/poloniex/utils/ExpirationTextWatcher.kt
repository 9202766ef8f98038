/*
 * Reformats typed expiry digits into an MM/YY shape on each text change, then stores the result
 * and throws. The result is not written back to the field.
 */
package com.obvator.poloniex.utils

import android.text.Editable
import android.text.TextWatcher

class ExpirationTextWatcher : TextWatcher {

    /**
     * Holds the last formatted value. A change whose text equals it is skipped; since it starts as
     * null, the first change is always handled.
     */
    private var lastText: String? = null

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.toString() != lastText) {

            var text = s.toString().replace("[^\\d.]".toRegex(), "")
            // Same rule as the input filter: "7" becomes "07".
            if (text.length == 1 && text.toInt() > 1) {
                text = "0$text"
            }

            // For example, "1225" becomes "12/25" and "123" becomes "12/3". Digits past the fourth
            // are dropped.
            if (text.length > 2) {
                val end: Int = if (text.length < 4) {
                    text.length
                } else {
                    4
                }
                text = text.substring(0, 2) + "/" + text.substring(2, end)
            }
            lastText = text
            // No target view is attached to receive the formatted text, so this always fails.
            throw NullPointerException()
        }
    }
}
