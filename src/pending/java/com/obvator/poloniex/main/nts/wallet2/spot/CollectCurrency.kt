/*
 * Passes each emitted currency, possibly null, to applyCurrencyFilter for the fragment until the
 * flow completes or the coroutine is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectCurrency(
    flow: Flow<String?>,
    fragment: WalletSpotFragment
) {
    flow.collectLatest { value ->
        applyCurrencyFilter(value,fragment)
    }
}
