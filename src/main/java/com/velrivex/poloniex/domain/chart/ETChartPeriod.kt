package com.velrivex.poloniex.domain.chart

/**
 * The chart period a ChartAction.GetChartDataAction asks for; no caller reads its fields.
 */
class ETChartPeriod
