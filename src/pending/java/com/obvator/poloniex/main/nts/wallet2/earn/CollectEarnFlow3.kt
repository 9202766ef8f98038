/*
 * Forwards each value of an untyped flow to collectEarnValue3 with the fragment, suspending until
 * the flow ends or collection is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.collectEarnFlow3(it: Flow<Any?>, page: WalletEarnFragment) =
    it.collectLatest {
        collectEarnValue3(it, page)

    }
