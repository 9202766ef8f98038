package com.velrivex.poloniex.domain.chart

/**
 * One pair's 24h chart data in ChartResult.ChartsSuccess; no caller reads its fields.
 */
class ChartData24HX
