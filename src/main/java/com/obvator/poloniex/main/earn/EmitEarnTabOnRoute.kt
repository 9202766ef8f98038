/*
 * Emits the wallet Earn tab through the fragment's navigation manager when a wallet/earn route
 * arrives.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.WalletTabScreen

internal suspend fun SpotEarnProductFragment.emitEarnTabOnRoute(screen: RouterScreen) {
  navigationManager.emitWalletTabScreen(WalletTabScreen.Earn)
}
