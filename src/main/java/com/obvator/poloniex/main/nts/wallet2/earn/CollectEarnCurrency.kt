/*
 * Applies each currency the flow emits to the fragment through setEarnCurrency, suspending until
 * the flow ends or collection is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.collectEarnCurrency(
    it: Flow<String?>,
    page: WalletEarnFragment
) = it.collectLatest {
    setEarnCurrency(it, page)
}
