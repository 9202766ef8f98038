/*
 * Stores each emitted balance filter on the fragment, then shows it in balanceFilterValue after
 * passing it through maskUnless with the fragment's hideSmallBalances flag.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.flow.FlowCollector

class BalanceFilterCollector(
    private val fragment: WalletSpotFragment,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.balanceFilter = value
        // A null value skips maskUnless and sets the text to null.
        fragment.binding.balanceFilterValue.text = value?.maskUnless(fragment.hideSmallBalances)
    }
}
