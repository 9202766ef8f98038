/*
 * An Android InputFilter for a trailing-stop number field. It accepts a typed chunk only if the
 * chunk matches the supplied pattern and the value it forms stays within the decimal-place limit
 * and the MIN to MAX range. Otherwise it returns an empty replacement, which rejects the input.
 */
package com.obvator.poloniex.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern
import timber.log.Timber

class TrailingStopInputFilter() : InputFilter {

    /**
     * Must be set, normally through the secondary constructor, before filter runs; the no-argument
     * constructor leaves it uninitialised.
     */
    lateinit var pattern: Pattern
    var maxDecimals = 0

    constructor(pattern: Pattern, maxDecimals: Int) : this() {
        this.pattern = pattern
        this.maxDecimals = maxDecimals
    }

    companion object {
        const val MIN = 0.1
        const val MAX = 100
    }

    override fun filter(source: CharSequence, sourceStart: Int, sourceEnd: Int,
                        dest: Spanned, destStart: Int, destEnd: Int): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return ""
        }

        val matcher = pattern.matcher(source)
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return ""
            } else {
                if (source.toString() == ".") {
                    return ""
                }
            }

            val index = destText.indexOf(".")
            //验证小数点精度，保证小数点后只能输入maxDecimals位
            val decimal = dest.length - 1 - index
            // Counts the digits already after the point. For example, "1.2" has length 3 and the
            // point at index 1, giving 1; with maxDecimals 2, 1 > 1 is false, so one more digit is
            // allowed.
            if (decimal > maxDecimals - 1) {
                return ""
            }
            //验证输入数值在MIN到MAX之间
            if ((destText + sourceText).toDouble() > MAX || (destText + sourceText).toDouble() < MIN) {
                return ""
            }
        } else {
            //没有输入小数点的情况下，只能输入小数点和数字，第一位不能输入小数点
            if (!matcher.matches()) {
                return ""
            } else {
                if (source.toString() == ".") {
                    if (TextUtils.isEmpty(destText)) {
                        return ""
                    }
                } else if ((destText + sourceText).toDouble() > MAX) {
                    return ""
                }
            }
        }
        Timber.d("destText--$destText")
        Timber.d("sourceText--$sourceText")
        return sourceText
    }

}
