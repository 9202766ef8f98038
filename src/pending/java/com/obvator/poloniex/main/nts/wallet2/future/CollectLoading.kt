/*
 * Forwards each loading flag from a flow to onLoadingChanged.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**观察 loading 状态变化
 */
internal suspend fun WalletFutureFragment.collectLoading(loading: Flow<Boolean>) {
    loading.collect { b ->
        onLoadingChanged(b)
    }
}

/**
 * The JvmName avoids a JVM signature clash, because both overloads erase to a plain Flow
 * parameter.
 */
@JvmName("collectLoadingLatest")
suspend fun WalletFutureFragment.collectLoading(flow: Flow<Boolean?>) =
    flow.collectLatest { value ->
        onLoadingChanged(value)
    }
