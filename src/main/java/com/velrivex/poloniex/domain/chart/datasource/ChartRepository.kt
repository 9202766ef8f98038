/*
 * Chart data source interface that declares no members.
 */
package com.velrivex.poloniex.domain.chart.datasource

interface ChartRepository {
}
