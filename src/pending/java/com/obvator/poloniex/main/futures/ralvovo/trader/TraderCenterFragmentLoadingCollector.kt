/*
 * Passes each loading flag to handleLoading, collectLatest cancelling any older flag's block when
 * a newer arrives.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal inline suspend fun TraderCenterFragment.collectLoading(flow: Flow<Boolean>) {
    flow.collectLatest { loading ->
        handleLoading(loading)
    }
}
