/*
 * Base for chart intervals, holding the remote interval, label resource, stored key and two date
 * patterns, with each subclass deciding isLine.
 */
package com.obvator.poloniex.kline

import androidx.annotation.StringRes
import com.velrivex.poloniex.domain.model.IntervalRemote

sealed class IntervalType(
    val typeRemote: IntervalRemote,
    @StringRes val labelResId: Int,
    val valueLocal: String,
    val timeFormatterInChartView: String,
    val timeFormatterInTouchView: String,
) {
    abstract val isLine: Boolean
}
