/*
 * Collects the view model state and passes each new non-null countryInfo to handleCountryCode.
 * Repeated equal values are skipped, and collectLatest cancels the previous handling block when a
 * newer value arrives.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * 数据懒加载，监听国家码变化
 */
internal class LazyLoadCollector(private val fragment: WithDrawlInnerTransferFragment) {
    suspend fun run() {
        fragment.viewModel.state
            .mapNotNull { it.countryInfo }
            .distinctUntilChanged()
            .collectLatest {
                fragment.handleCountryCode(it)
            }
    }
}
