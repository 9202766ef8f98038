/*
 * Builds analytics parameters for a subscribe-screen product and sends them, with an event name,
 * through DataAnalysis.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.obvator.poloniex.main.earn.productTypeName
import com.belbetor.common.analytics.DataAnalysis

/**
 * Analytics parameters of a subscribe-screen product: its token, id, product type and term.
 */
fun SpotEarnSubscribeFragment.Companion.buildAnalyticsParams(item: SpotEarnProductItem) = mapOf(
    "token" to item.subscribeCurrencyName,
    "productId" to item.productId,
    "productType" to productTypeName(item.productTag),
    "term" to item.period
)

/**
 * A new map is built on each call, so each event carries the item's values at that moment.
 */
fun SpotEarnSubscribeFragment.Companion.trackEvent(event: String, item: SpotEarnProductItem) {
    DataAnalysis.trackEvent(event, buildAnalyticsParams(item))
}
