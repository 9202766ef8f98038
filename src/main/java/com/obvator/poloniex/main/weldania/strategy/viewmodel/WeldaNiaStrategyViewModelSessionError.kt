/*
 * Logs a session failure's message at debug level and changes no state.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import timber.log.Timber

internal suspend fun WeldaNiaStrategyViewModel.sessionError(e: Throwable) {
    Timber.Forest.d(e.message)
}
