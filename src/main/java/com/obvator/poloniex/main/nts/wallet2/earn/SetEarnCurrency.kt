/*
 * Stores the chosen currency on the fragment and shows it in the currency label.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.design.extensions.maskUnless

fun setEarnCurrency(
    currency: String?,
    page: WalletEarnFragment
) {
    page.selectedCurrency = currency
    // A null currency sets the label text to null, which clears it, and skips maskUnless.
    page.binding.tvCurrency.text = currency?.maskUnless(page.needsRefresh)
}
