/*
 * Writes one nullable value into the fragment's total-amount view, masked unless the
 * construction-time showAmount flag is set.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.CoroutineScope

class ObserveDataTextTotalAmount(
    private val scope: CoroutineScope,
    private val fragment: WalletCurrencyDetailFragment,
    private val showAmount: Boolean
) {
    suspend operator fun invoke(it: String?) {
        // A null value sets null text and skips maskUnless.
        fragment.binding.totalAmount.text = it?.maskUnless(showAmount)
    }
}
