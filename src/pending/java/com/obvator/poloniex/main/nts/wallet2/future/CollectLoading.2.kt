package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * With collectLatest, a newer value cancels a handler still suspended for the previous one.
 */
suspend fun WalletFutureFragment.collectLoading(flow: Flow<Boolean?>) =
    flow.collectLatest { value ->
        onLoadingChanged(value)
    }
