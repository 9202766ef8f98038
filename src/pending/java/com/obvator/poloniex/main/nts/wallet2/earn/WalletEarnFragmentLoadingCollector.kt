/*
 * Feeds every loading value to onLoadingVisibility, and the call suspends until the flow ends or
 * is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// 不使用重复生命周期包装，直接订阅loading状态流
internal suspend fun WalletEarnFragment.collectLoadingFlow(flow: Flow<Boolean>) {
    flow.collectLatest { onLoadingVisibility(it) }
}
