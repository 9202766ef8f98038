/*
 * Passes each emitted list to the observeDataListCollector5 handler through collectLatest, so a
 * newer list cancels unfinished handling of the older one.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.observeDataFlow5(
    flow: Flow<List<C2CListItem>>,
    c2CListFragment: C2CListFragment
) {
    flow.collectLatest(
        observeDataListCollector5(
            this,
            c2CListFragment
        )
    )
}
