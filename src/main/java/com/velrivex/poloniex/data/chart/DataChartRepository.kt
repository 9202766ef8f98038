/*
 * Adapts a privately held ChartService to the domain ChartRepository interface.
 */
package com.velrivex.poloniex.data.chart

import com.velrivex.poloniex.data.chart.datasource.ChartService
import com.velrivex.poloniex.domain.chart.datasource.ChartRepository

class DataChartRepository(private val chartService: ChartService) : ChartRepository {
}
