/*
 * Collects amount-hint input types only while the lifecycle owner is at least the given state, and
 * restarts collection each time it returns to that state.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Int>.observeAmountHint(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    fragment: OtcBuyFragment
) = lifecycleOwner.repeatOnLifecycle(minActiveState) {
    collectAmountHint(fragment)
}
