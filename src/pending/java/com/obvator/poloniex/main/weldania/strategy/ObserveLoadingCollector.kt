/*
 * Hands each loading flag to handleLoading, cancelling unfinished handling when a newer value
 * arrives.
 */
package com.obvator.poloniex.main.weldania.strategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun WeldaNiaFragment.collectLoading(flow: Flow<Boolean>) {
    flow.collectLatest { stopFresh -> handleLoading(stopFresh) }
}
