/*
 * Sealed RouterScreen subtypes for the trade tab, so a `when` over Asset and OpenOrder is
 * exhaustive.
 */
package com.velrivex.poloniex.domain.model

sealed class TradeTabScreen: RouterScreen(){

    object Asset : TradeTabScreen()

    object OpenOrder : TradeTabScreen()

}
