/*
 * Pushes every symbol price from the flow into both tables of the fragment's binding;
 * collectLatest cancels an unfinished update when a newer price arrives.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.databinding.FragmentPartPositionTpSlBinding
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class PriceCollect(
    private val flow: Flow<FutureSymbolPrice>,
    private val fragment: PartPositionTpSlFragment
) {

    suspend operator fun invoke() {
        flow.collectLatest {
            with(fragment.binding as FragmentPartPositionTpSlBinding) {
                // Both tables receive the same price object, the close-position table first.
                closePositionTables.setSymbolPriceInfo(it)
                updateTableRetryCompose.setSymbolPriceInfo(it)
            }
        }
    }
}
