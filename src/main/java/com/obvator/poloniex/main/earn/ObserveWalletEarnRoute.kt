package com.obvator.poloniex.main.earn

import android.net.Uri
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.reactive.asFlow

/**
 * Triggers a wallet earn tab change event for all wallet/earn routes happen while the fragment is alive.
 */
internal suspend fun SpotEarnProductFragment.observeWalletEarnRoute() {
  // Suspends until the route stream completes; cancelling the calling coroutine also cancels this
  // subscription.
  navigationManager.handleInternalUri(Uri.parse("wallet/earn"))
    .asFlow()
    .onEach { screen -> emitEarnTabOnRoute(screen) }
    .collect()
}
