/*
 * Bundles one nullable, untyped order with four integer values for a row.
 */
package com.obvator.poloniex.main.markets.detail.orderbook

data class OrderListItem(val order: Any?, val progress: Int, val precision: Int, val priceScale: Int, val amountScale: Int)
