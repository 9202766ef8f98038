/*
 * Declares callbacks for a market details host: order placement, refreshing and loading state
 * changes, retries, chart range changes, and showing a ticker reminder guide.
 */
package com.obvator.poloniex.main.nts.markets

interface MarketDetailsListener {

    fun onOrderPlaced(symbolId : String, orderId : String, orderNo : String? )

    fun onRefreshingChanged(isRefreshing : Boolean)

    fun onLoadingChanged(isLoading: Boolean)

    fun onRetry()

    fun onRangeChanged(from : Int,to : Int,  type : String,symbolId :  String)

    fun onShowTickerReminderGuide()
}
