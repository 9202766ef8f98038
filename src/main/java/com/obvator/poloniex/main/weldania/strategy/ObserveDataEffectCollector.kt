/*
 * Passes each effect to handleEffect; collectLatest cancels unfinished handling when a newer
 * effect arrives.
 */
package com.obvator.poloniex.main.weldania.strategy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun WeldaNiaFragment.collectEffects(flow: Flow<StrategyEffect>) {
    flow.collectLatest { effect -> handleEffect(effect) }
}
