package com.velrivex.poloniex.apipolo.chart

import com.velrivex.poloniex.data.chart.datasource.ChartService

import javax.inject.Inject

/**
 * PoloApiModule_ChartServiceFactory builds this from CircleApi's shared Retrofit instance.
 */
class ApiPoloChartService @Inject constructor(private val api: ChartApi) : ChartService {

}
