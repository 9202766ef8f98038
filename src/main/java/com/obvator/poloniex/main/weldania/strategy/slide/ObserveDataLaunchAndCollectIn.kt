/*
 * Collects a flow only while the owner's lifecycle is at least minActiveState, and restarts
 * collection whenever it comes back to that state.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels a still-running action when a newer value arrives, so the fragment is
 * acted on with the latest value only; the call suspends until the owner's lifecycle is destroyed.
 */
context(owner: LifecycleOwner) private suspend inline fun <T> Flow<T>.observeDataLaunchAndCollectIn(minActiveState: Lifecycle.State, fragment: WeldaNiaSlideMarketContainerFragment, crossinline action: suspend CoroutineScope.(WeldaNiaSlideMarketContainerFragment, T) -> Unit): Unit = owner.repeatOnLifecycle(minActiveState) { collectLatest { action(fragment, it) } }
