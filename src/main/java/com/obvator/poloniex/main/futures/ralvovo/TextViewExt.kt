package com.obvator.poloniex.main.futures.ralvovo

import android.widget.TextView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.maskWithStars
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R

/** Text helpers for the copy-trading screens, used as `with(TextViewExt)` or imported by member. */
object TextViewExt {

    /**
     * Sets the text and text color for the TextView, masking the value and setting the color based on if
     * the value is negative or positive.
     *
     * @param value the value to set to the TextView
     * @param maxDecimalFractions the maximum number of decimals
     */
    fun TextView.setSignedValueText(value: Double, maxDecimalFractions: Int, isMask: Boolean = false , showPlus:Boolean = false) {
        val text = FormatUtils.formatFixedDecimals(value, maxDecimalFractions,2)
        // The plus is added only for values above zero; zero gets none.
        this.text = (if(showPlus && value>0){
            "+"+text
        }else{
            text
        }).maskWithStars(isMask)
        // Zero counts as non-negative and is colored green.
        val colorAttr = if (value < 0.0) {
            R.attr.design_redLine
        } else {
            R.attr.design_greenLine
        }
        // design_gray300 is passed as the fallback color.
        setTextColor(getThemeColor(colorAttr, context, R.color.design_gray300))
    }

    /**
     * Shows a rate as a signed percentage ("+12.34%"), green when not negative and red below zero.
     */
    fun TextView.setRate(rate: Double) {
        text = FormatUtils.formatSignedPercent(rate, true)
        setSignColor(rate)
    }

    /**
     * Shows an amount with [minFraction] to [maxFraction] decimals; with [useColor] it takes the
     * sign colour as in [setRate].
     */
    fun TextView.setAmount(amount: Double, minFraction: Int, maxFraction: Int, useColor: Boolean) {
        text = FormatUtils.formatFixedDecimals(amount, maxFraction, minFraction)
        if (useColor) setSignColor(amount)
    }

    private fun TextView.setSignColor(value: Double) {
        val colorAttr = if (value < 0.0) R.attr.design_redLine else R.attr.design_greenLine
        setTextColor(getThemeColor(colorAttr, context, R.color.design_gray300))
    }
}
