/*
 * Holds one market's symbol, amount, fiat value and a checked flag.
 */
package com.obvator.poloniex.main.markets.newtradesys.bean

data class AddFavoriteBean(
    var symbol: String,
    var amount: String,
    var amountScale: String,
    var amountToFiat: String,
    var checked: Boolean
)
