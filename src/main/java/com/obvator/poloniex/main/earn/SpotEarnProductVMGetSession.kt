/*
 * Watches the session stream and, for each session, records in UI state whether the user is fully
 * signed in, starts asset and balance loading if so, then reloads the product list; stream errors
 * are logged and end collection.
 */
package com.obvator.poloniex.main.earn

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

internal suspend fun SpotEarnProductVM.getSession() {
    sessionManager
        .observeSession()
        .onBackpressureLatest()
        .asFlow()
        .catch { error -> Timber.i(error) }
        .collectLatest { session ->
            val enable = session.isFullySignedIn
            // The sign-in flag is written to state before any loading starts.
            updateState { StateUpdateFunction(enable, 1)(it) as SpotEarnProductVM.UiState }

            if (enable) {
                // These jobs run in viewModelScope, so a newer session does not cancel them the
                // way collectLatest cancels getProductList.
                viewModelScope.launch { getAssets() }
                viewModelScope.launch { getBalance() }
            }

            // This suspends while the product stream runs; the next session cancels it and
            // restarts it.
            getProductList()
        }
}
