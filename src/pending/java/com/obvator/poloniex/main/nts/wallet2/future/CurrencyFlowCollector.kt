/*
 * Feeds each nullable currency from the flow to a new CurrencyCollector, and collectLatest drops
 * an unfinished update once a newer currency is emitted.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CurrencyFlowCollector(
    private val flow: Flow<NewCurrency?>,
    private val fragment: WalletFutureFragment
)
{
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest {
            CurrencyCollector(scope, fragment)(it)
        }
    }
}
