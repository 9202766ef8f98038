/*
 * Five singleton wallet tab routes under RouterScreen; being sealed lets a when over them be
 * exhaustive.
 */
package com.velrivex.poloniex.domain.model

sealed class WalletTabScreen : RouterScreen() {
    object Overview : WalletTabScreen()
    object Spot : WalletTabScreen()
    object Earn: WalletTabScreen()
    object Futures : WalletTabScreen()
    object StrategyFollow : WalletTabScreen()
}
