/*
 * Hands each emitted filter value to onFilterValueChanged through collectLatest.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletGridFollowFragment.collectFilterValue(flow: Flow<String?>) {
    flow.collectLatest { value -> onFilterValueChanged(value) }
}
