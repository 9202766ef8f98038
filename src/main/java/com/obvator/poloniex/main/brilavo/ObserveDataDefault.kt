/*
 * Collects the flow only while the owner's lifecycle is at least minActiveState, restarting
 * whenever that state is reached again, and passes each value with the fragment to block.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 在生命周期至少处于 [minActiveState] 时收集 [flow]，并将每个值交给 [block] 处理。
 */
public suspend fun <T> LifecycleOwner.observeDataDefault(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    airdropCalendarFragment: AirdropCalendarFragment,
    block: ((airdropCalendarFragment: AirdropCalendarFragment, value: T) -> Unit)
) {
    repeatOnLifecycle(minActiveState) {
        // collectLatest cancels work for an older value when a newer one arrives, but block is not
        // a suspend function, so each call runs to completion.
        flow.collectLatest { value ->
            block(airdropCalendarFragment, value)
        }
    }
}
