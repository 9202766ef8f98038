/*
 * Collects the flow each time the owner reaches the given lifecycle state, handing every value to
 * the collector built by observerCollet14 for the fragment.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.observeDataLaunch14(state: Lifecycle.State, flow: Flow<T>, that:StrategyCreateFragment) = repeatOnLifecycle(state) { flow.collect(observerCollet14< T>(that)) }
