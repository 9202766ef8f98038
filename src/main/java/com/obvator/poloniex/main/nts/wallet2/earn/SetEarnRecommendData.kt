/*
 * Replaces the data of the fragment's recommendation adapter with the given product list.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct

fun setEarnRecommendData(
    list: List<WalletEarnProduct>,
    page: WalletEarnFragment
) {
    page.walletEarnRecommendAdapter.setNewData(list)
}
