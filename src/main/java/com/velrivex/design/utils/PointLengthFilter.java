/*
 * Limits an Android text field to a decimal number with at most decimalDigits digits after the
 * point and maxLength characters in total. filter checks where the field's existing point lies
 * relative to the replaced range and whether the inserted text holds a point. It then trims digits
 * to fit and passes each kept result to clipToLength as the last step.
 */
package com.velrivex.design.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class PointLengthFilter implements InputFilter {

    /**
     * Zero or less makes filter refuse any point.
     */
    public final int decimalDigits;

    public final int maxLength;

    /**
     * Uses a total length limit of 18 characters.
     */
    public PointLengthFilter(int decimalDigits) {
        this.maxLength = 18;
        this.decimalDigits = decimalDigits;
    }

    public PointLengthFilter(int decimalDigits, int maxLength) {
        this.decimalDigits = decimalDigits;
        this.maxLength = maxLength;
    }

    public final String clipToLength(String text, Spanned spanned, int dstStart, int dstEnd) {
        int allLength;
        // This is the field length after the edit. With a dest length of 17, an empty range and
        // text "123" it is 20, so at the default limit of 18 only "1" is kept.
        allLength = (spanned.length() - dstEnd + dstStart) + text.length();
        if (allLength > maxLength) {
            int i = maxLength  - ((spanned.length() - dstEnd + dstStart));
            return (i > 0) ? text.substring(0, i) : "";
        } else {
            return text;
        }
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstStart, int dstEnd) {
        String sourceText = source.toString().substring(start, end);
        String destText = dest.toString().substring(dstStart, dstEnd);

        if ("".equals(sourceText)) {
            // Deletions pass (null) unless they remove everything before the point. In that case
            // the removed text is returned so it stays, e.g. when deleting "12" from "12.5".
            return (dstStart == 0 && (dest.toString().indexOf(".") == dstEnd)) ? destText : null;
        }

        if (dstStart == 0 && (sourceText.indexOf(".") == 0)) {
            return "";
        }

        if (decimalDigits <= 0 && sourceText.contains(".")) {
            return ((sourceText.length() == 1)) ? "" : clipToLength(sourceText.substring(0, sourceText.indexOf(".")), dest, dstStart, dstEnd);
        }

        if (dest.toString().indexOf(".") >= 0 && (dest.toString().indexOf(".")) < dstStart) {
            sourceText = sourceText.replaceAll("\\.", "");
            int i = dstStart - (dest.toString().indexOf(".")) - 1;
            int j = dest.length() - dstEnd;
            // k counts the digits past the limit. With 2 decimals, appending "23" to "1.5" gives
            // i=1, j=0 and k=1, so only "2" goes in.
            int k = sourceText.length() + i + j - decimalDigits;
            if (k <= 0) {
                return clipToLength(sourceText, dest, dstStart, dstEnd);
            }

            int sl = sourceText.length() - k;
            String s = (sl > 0) ? sourceText.substring(0, sl) : "";
            return clipToLength(s, dest, dstStart, dstEnd);
        }

        if (dest.toString().indexOf(".") < 0 || (dest.toString().indexOf(".") >= dstStart && dest.toString().indexOf(".") < dstEnd)) {
            if (!sourceText.contains(".")) {
                return clipToLength(sourceText, dest, dstStart, dstEnd);
            } else {
                // text after the replaced range ends up behind the inserted point
                int tailLength = dest.length() - dstEnd;
                int dl = tailLength - sourceText.indexOf(".") - 1;
                // True when the inserted digits after its point plus the tail exceed
                // decimalDigits. With 2 decimals, typing "1.234" into an empty field gives "1.23".
                if ((dl + sourceText.length()) > decimalDigits) {
                    if (sourceText.length() == 1) {
                        return "";
                    }

                    int i = decimalDigits - tailLength;
                    String d = sourceText.substring(sourceText.indexOf(".") + 1);
                    String s = (i > 0) ? d.substring(0, i) : "";
                    sourceText = sourceText.substring(0, sourceText.indexOf(".") + 1) + s;
                    return clipToLength(sourceText, dest, dstStart, dstEnd);
                } else {
                    return clipToLength(sourceText, dest, dstStart, dstEnd);
                }
            }
        }
        // Cursor is before the existing point, so inserted points are removed and only the total
        // length is limited.
        return clipToLength(sourceText.replaceAll("\\.", ""), dest, dstStart, dstEnd);
    }
}
