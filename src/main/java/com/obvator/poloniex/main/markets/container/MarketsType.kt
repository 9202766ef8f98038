/*
 * Market kinds; Margin is a class, so its instances compare by identity.
 */
package com.obvator.poloniex.main.markets.container

sealed class MarketsType {
    object Discovery: MarketsType()
    object Spot: MarketsType()
    object Futures: MarketsType()
    class Margin: MarketsType()
    object Favorite: MarketsType()
}
