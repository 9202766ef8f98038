/*
 * Chart fetch states; ChartsSuccess carries a list of ChartData24HX, while Success carries a
 * single chart.
 */
package com.velrivex.poloniex.domain.chart


import com.velrivex.poloniex.domain.model.ChartData
sealed class ChartResult {
    class InProgress : ChartResult()
    data class Success(val chartData: ChartData) : ChartResult()
    data class ChartsSuccess(val chartsData: List<ChartData24HX>) : ChartResult()
    data class Error(val message: String? = null) : ChartResult()
}
