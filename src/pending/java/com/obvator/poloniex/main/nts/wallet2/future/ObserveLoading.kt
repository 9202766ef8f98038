/*
 * Restarts loading collection each time the owner reaches the given state, and cancels it when the
 * lifecycle drops below that state.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**合约钱包 - 观察加载状态的变化
 */
internal suspend fun WalletFutureFragment.observeLoading(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    loading: Flow<Boolean>
) {
    owner.repeatOnLifecycle(state) {
        collectLoading(loading)
    }
}

/**
 * A separate JVM name is needed because the Boolean and Boolean? overloads share an erased
 * signature.
 */
@JvmName("observeLoadingNullable")
suspend fun WalletFutureFragment.observeLoading(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<Boolean?>
    ) = owner.repeatOnLifecycle(state) {
        collectLoading(flow)
    }
