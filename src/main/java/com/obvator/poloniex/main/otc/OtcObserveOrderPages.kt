/*
 * Ties order-page collection to a lifecycle: collection starts once the owner reaches
 * minActiveState and is cancelled when it falls below.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun OtcBuyFragment.observeOrderPages(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    orderPageIds: Flow<String>
) {
    owner.repeatOnLifecycle(minActiveState) {
        collectOrderPages(orderPageIds)
    }
}
