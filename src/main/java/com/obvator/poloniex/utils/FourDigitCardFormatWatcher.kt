/*
 * Keeps a card number field in groups of four digits split by single spaces, with at most sixteen
 * digits. After each change it checks whether the text already has that shape. Only if it does
 * not, it collects the digits in order, rebuilds the grouping and replaces the whole content.
 */
package com.obvator.poloniex.utils

import android.text.Editable
import android.text.TextWatcher

class FourDigitCardFormatWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        var formatted = true
        var i = 0

        // Nineteen is sixteen digits plus three spaces, so longer text cannot be well formed.
        if (s.length > 4 * 4 + 3) {
            formatted = false
        }
        i = 0
        while (i < s.length) {
            // Indexes 4, 9 and 14 must be spaces and every other index a digit. For example, "1234
            // 5678" passes, but "12345" fails at index 4.
            formatted = formatted and if (i > 0 && (i + 1) % 5 == 0) {
                ' ' == s[i]
            } else {
                Character.isDigit(s[i])
            }
            i++
        }
        if (!formatted) {
            val cardNumber = s.toString()
            val rawCardNumberLength = s.length
            val digits = CharArray(4 * 4)
            var requiredLength = 0
            var j: Int
            j = 0
            // Takes up to sixteen digits in order and skips spaces and any other characters.
            // Digits past the sixteenth are dropped.
            while (j < cardNumber.length && requiredLength < 4 * 4) {
                val c = cardNumber[j]
                if (Character.isDigit(c)) {
                    digits[requiredLength] = c
                    requiredLength++
                }
                j++
            }
            val formattedCardBuilder = StringBuilder()
            i = 0
            while (i < 4 * 4) {
                val c = digits[i]
                // Unfilled slots keep the zero char and are skipped, so only the digits found are
                // written.
                if (c.toInt() != 0) {
                    formattedCardBuilder.append(c)
                    // Adds a space after the 4th, 8th and 12th digit but never after the 16th. For
                    // example, "123456789" becomes "1234 5678 9".
                    if (i > 0 && i < 4 * 4 - 1 && (i + 1) % 4 == 0) {
                        formattedCardBuilder.append(' ')
                    }
                }
                i++
            }
            // Replacing the text runs this watcher again. The rebuilt text then passes the check,
            // so no further replace follows.
            s.replace(0, rawCardNumberLength, formattedCardBuilder.toString())
        }
    }
}
