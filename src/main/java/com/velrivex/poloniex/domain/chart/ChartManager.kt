/*
 * Injected singleton that keeps a chart repository but defines no methods.
 */
package com.velrivex.poloniex.domain.chart

import com.velrivex.poloniex.domain.chart.datasource.ChartRepository

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChartManager @Inject constructor(private val chartRepository: ChartRepository) {
}
