/*
 * Stores the fully signed-in flag in state, then fetches grid currency balances only when signed
 * in with symbol info set.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.domain.model.Session
import kotlinx.coroutines.flow.update

internal suspend fun WeldaNiaStrategyViewModel.sessionResult(session: Session) {
    getMutableState().update {
        it.copy(haveLogin = session.isFullySignedIn)
    }
    if (session.isFullySignedIn) {
        // Without symbol info nothing is fetched, though haveLogin was already updated.
        if (symbolInfo != null) {
            // Refresh the balances that the current balance mode needs
            when (balanceMode) {
                1 -> {
                    fetchGridCurrencyBalance(true)
                }
                2 -> {
                    fetchGridCurrencyBalance(false)
                }
                else -> {
                    fetchGridCurrencyBalance(true)
                    fetchGridCurrencyBalance(false)
                }
            }
        }
    }
}
