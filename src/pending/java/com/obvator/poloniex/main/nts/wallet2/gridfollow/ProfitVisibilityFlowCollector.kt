/*
 * Applies each emitted show-amount flag through onProfitVisibilityChanged, keeping the icon and
 * profit texts in step with the flow.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletGridFollowFragment.collectProfitVisibility(flow: Flow<Boolean>) {
    flow.collectLatest { showBalanceAmount -> onProfitVisibilityChanged(showBalanceAmount) }
}
