/*
 * Diffs each emitted item list against the adapter's current data, swaps the new list in, then
 * dispatches only the changed positions.
 */
package com.obvator.poloniex.main.brilavo

import androidx.recyclerview.widget.DiffUtil
import com.obvator.poloniex.main.brilavo.adapter.ExchangeCurrencyAdapter
import com.obvator.poloniex.main.brilavo.bean.ExchangeCurrencyItem
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeItemsAction(
    private val activity: BrilavoExchangeCurrencyActivity
) : FlowCollector<List<ExchangeCurrencyItem>>
{
    override suspend fun emit(items: List<ExchangeCurrencyItem>)
    {
        val adapter = activity.currencyAdapter
        // The diff is computed before dataList is replaced, since afterwards it would compare the
        // new list with itself.
        val diffResult = DiffUtil.calculateDiff(ExchangeCurrencyAdapter.DiffCallback(adapter.dataList, items))
        adapter.dataList = items
        diffResult.dispatchUpdatesTo(adapter)
    }
}
