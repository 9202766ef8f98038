/*
 * Runs the fragment's lazyLoadBlock2 on the flow while the lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the lifecycle is destroyed; the block is cancelled when the lifecycle falls below
 * the state and rerun on its return.
 */
private suspend fun LifecycleOwner.launchOnLazyLoad2(state: Lifecycle.State, flow: Flow<*>, fragment: DepositCoinListFragment) =
    repeatOnLifecycle(state) {
        fragment.lazyLoadBlock2(flow, fragment)
    }
