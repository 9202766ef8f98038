/*
 * Finishes the fragment's pull-to-refresh when stopRefresh is true, and a false value leaves the
 * refresh running.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

internal class LoadingAction(private val fragment: WalletCurrencyDetailFragment) {

    suspend operator fun invoke(stopRefresh: Boolean) {
        if (stopRefresh) {
            fragment.binding.refreshLayout.finishRefresh()
        }
    }

}
