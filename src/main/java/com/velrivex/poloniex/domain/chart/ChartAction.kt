/*
 * Lists chart requests: 24-hour data for one pair or several pairs, or data for one pair over a
 * chosen period.
 */
package com.velrivex.poloniex.domain.chart

sealed class ChartAction {
    data class GetChart24HDataAction(
            val currencyPair: String
    ) : ChartAction()

    data class GetCharts24HDataAction(
            val currencyPairs: List<String>
    ) : ChartAction()

    data class GetChartDataAction(
            val currencyPair: String,
            val chartPeriod: ETChartPeriod
    ) : ChartAction()
}
