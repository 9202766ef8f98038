/*
 * Stores each emitted selected currency on the fragment, then shows it in selectedCurrencyValue
 * after passing it through maskUnless with the fragment's hideSmallBalances flag.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.flow.FlowCollector

class SelectedCurrencyCollector(
    private val fragment: WalletSpotFragment,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.selectedCurrency = value
        // A null value skips maskUnless and sets the text to null.
        fragment.binding.selectedCurrencyValue.text = value?.maskUnless(fragment.hideSmallBalances)
    }
}
