/*
 * Rejects an edit to a card expiry field unless the text after the edit could still grow into a
 * valid MMYY date. It builds the would-be text, keeps its digits, pads them to four and checks
 * them against the pattern.
 */
package com.obvator.poloniex.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class ExpirationInputFilter : InputFilter {

    companion object {
        var expirationPattern: Pattern = Pattern.compile("^((0[1-9])|(1[0-2]))(\\d{2})$")
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int
    ): CharSequence? {
        // Builds the text the field would hold if the edit were accepted: the part before the
        // replaced range, then the new characters, then the rest.
        val result = TextUtils.concat(
            dest.subSequence(0, destStart),
            source.subSequence(start, end),
            dest.subSequence(destEnd, dest.length)
        ).toString()
        val cardNumberRaw = result.replace("[^\\d]".toRegex(), "")
        val sb = StringBuilder(cardNumberRaw)

        // A lone first digit above 1 can only be the second digit of a month, so it is read as 0X.
        // For example, "5" becomes "05".
        if (sb.length == 1 && cardNumberRaw.toInt() > 1) {
            sb.insert(0, "0")
        }

        // Pads with 1s so partial input is judged as a whole date. "1" becomes "1111" and passes;
        // "13" becomes "1311" and fails, since months stop at 12.
        while (sb.length < 4) {
            sb.append("1")
        }

        val matcher: Matcher = expirationPattern.matcher(sb.toString())
        // An empty result drops the edit, while null keeps it as typed.
        return if (!matcher.matches()) "" else null
    }
}
