/*
 * Holds every setting that describes one chart: source URL, pair, type, range, interval, theme and
 * fullscreen flag.
 */
package com.obvator.poloniex.main.markets.detail.chart

data class ChartParams(
	val baseUrl: String,
	val currencyPair: String,
	val chartType: ChartType,
	val timeRange: TimeRange,
	val candleStick: CandleStick,
	val theme: Theme,
	val fullscreen: Boolean
)
