/*
 * Stores the chosen sort order on the fragment and shows it in tvSortOrder through
 * maskUnless(hideSmallBalances); a null order clears the text.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.extensions.maskUnless

private fun WalletSpotFragment.applySortOrder(sortOrder: String?) {
    this.sortOrder = sortOrder
    binding.tvSortOrder.text = sortOrder?.maskUnless(hideSmallBalances)
}
