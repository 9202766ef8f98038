/*
 * Maps CandleStickData with string fields to a CandleStickLineEntity with Double fields. change
 * and changeRate are set to zero, and startTime is stored both as a raw timestamp and as a Date.
 */
package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.KuMexInfo
import java.math.BigDecimal
import java.util.Date

fun CandleStickData.toCandleStickLine(info: KuMexInfo?) = CandleStickLineEntity().apply {
    change = 0.0
    changeRate = 0.0
    timestamp = startTime
    time = Date(startTime)
    open = if (this@toCandleStickLine.open.isEmpty()) 0.0 else this@toCandleStickLine.open.toDouble()
    close = if (this@toCandleStickLine.close.isEmpty()) 0.0 else this@toCandleStickLine.close.toDouble()
    high = if (this@toCandleStickLine.high.isEmpty()) 0.0 else this@toCandleStickLine.high.toDouble()
    low = if (this@toCandleStickLine.low.isEmpty()) 0.0 else this@toCandleStickLine.low.toDouble()
    // With info, volume comes from getAmountShowWithoutUnit(quantity, close); for example, an
    // empty quantity with close "100" passes (0, 100). Without info, the raw quantity is used.
    volume = if (info != null) {
        val value = info.getAmountShowWithoutUnit(
            if (this@toCandleStickLine.quantity.isEmpty()) BigDecimal.ZERO else BigDecimal(this@toCandleStickLine.quantity),
            if (this@toCandleStickLine.close.isEmpty()) BigDecimal.ZERO else BigDecimal(this@toCandleStickLine.close)
        )
        // An empty result or "--" is taken as no value and gives 0.0.
        if (value.isNullOrEmpty() || value == "--") {
            0.0
        } else {
            value.toDouble()
        }
    } else {
        if (this@toCandleStickLine.quantity.isEmpty()) 0.0 else this@toCandleStickLine.quantity.toDouble()
    }
}
