/*
 * Collects order page ids, cancelling the previous id's handling whenever a newer id arrives.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcBuyFragment.collectOrderPages(orderPageIds: Flow<String>) {
    orderPageIds.collectLatest { collectOrderPageId(it) }
}
