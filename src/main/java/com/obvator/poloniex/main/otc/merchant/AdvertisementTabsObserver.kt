/*
 * Collects the flow until the calling coroutine is cancelled, rebuilding the advertisement tabs
 * for each emitted value.
 */
package com.obvator.poloniex.main.otc.merchant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun MerchantHomeFragment.observeAdvertisementTabs(flow: Flow<Boolean>) {
    flow.collectLatest { bindAdvertisementTabs(it) }
}
