/*
 * Forwards copy-trade effects to handleEffect; collectLatest cancels the block for an older effect
 * once a newer one arrives.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal inline suspend fun TraderCenterFragment.collectEffects(flow: Flow<CopyTradeEffect>) {
    flow.collectLatest { effect ->
        handleEffect(effect)
    }
}
