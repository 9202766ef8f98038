/*
 * Bridges a flow of item lists to one ExchangeItemsAction, which is reused for every list.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.bean.ExchangeCurrencyItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ExchangeItemsCollector(
    private val flow: Flow<List<ExchangeCurrencyItem>>,
    activity: BrilavoExchangeCurrencyActivity
)
{
    private val action = ExchangeItemsAction(activity)

    /**
     * With collectLatest, a newer list cancels the handling of the previous one if it is still
     * running.
     */
    suspend fun collectItems() = flow.collectLatest { action.emit(it) }
}
