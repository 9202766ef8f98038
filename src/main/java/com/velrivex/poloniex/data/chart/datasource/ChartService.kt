/*
 * Contract for the chart data source that DataChartRepository receives.
 */
package com.velrivex.poloniex.data.chart.datasource

interface ChartService {
}
