/*
 * Reapplies the default-symbol choice to every list the flow emits, suspending while the flow
 * runs.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

suspend fun collectSymbolList(
    flow: Flow<List<SymbolListPopupItem>>,
    fragment: FutureCouponPlaceOrderFragment
) {
    flow.collect {
        selectDefaultSymbol(it, fragment)
    }
}
