/*
 * Applies a fetched k-line result to the chart: it sets both time formatters from the result's
 * interval type, starts the chart animator and swaps in the result's entities.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.candlestick.chart.formatter.SimpleTimeFormatter
import com.obvator.poloniex.main.nts.markets.KLineFetchResult

inline fun observeDataCollector5(
    result: KLineFetchResult,
    fragment: FutureCouponPlaceOrderFragment
) {
    val (intervalType) = result
    fragment.binding.chart.chartTimeFormatter = SimpleTimeFormatter(intervalType.chartTimeFormat)
    fragment.binding.chart.touchTimeFormatter = SimpleTimeFormatter(intervalType.touchTimeFormat)
    fragment.binding.chart.animator?.start()
    // This replaces rather than merges, so all earlier entities are dropped.
    fragment.adapter.replaceEntities(result.entities)
}
