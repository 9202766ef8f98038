/*
 * Writes each non-null amount string into tvAmount, masked or not according to showAmount, which
 * is fixed when the collector is built.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Shows the amount, masked unless amounts are visible.
class ObserveDataLaunchAndCollect9BlockCollector(
    private val scope: CoroutineScope,
    private val fragment: WalletCurrencyDetailFragment,
    private val showAmount: Boolean,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null value leaves the previous text in place.
        if (value != null) {
            fragment.binding.tvAmount.text = value.maskUnless(showAmount)
        }
    }

}
