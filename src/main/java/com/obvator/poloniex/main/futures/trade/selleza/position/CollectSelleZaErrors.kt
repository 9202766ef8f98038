package com.obvator.poloniex.main.futures.trade.selleza.position

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * showSelleZaError never suspends, so collectLatest cancels nothing and every pair is handled.
 */
internal suspend fun FuturesSelleZaPositionFragment.collectSelleZaErrors(
    flow: Flow<Pair<String, String>>,
) =
    flow.collectLatest { showSelleZaError(it) }
