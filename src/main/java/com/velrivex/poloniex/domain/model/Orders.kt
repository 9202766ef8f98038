/*
 * Groups the name of a currency pair with its list of orders.
 */
package com.velrivex.poloniex.domain.model

data class Orders(val currencyPairName: String, val items: List<Order>)
