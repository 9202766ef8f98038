/*
 * Retrofit interface that PoloApiModule turns into a proxy from CircleApi's retrofit for
 * ApiPoloChartService.
 */
package com.velrivex.poloniex.apipolo.chart

interface ChartApi {

}
