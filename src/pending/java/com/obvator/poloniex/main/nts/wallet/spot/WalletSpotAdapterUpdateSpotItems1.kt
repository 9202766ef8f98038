/*
 * Predicate that accepts only the wallet spot adapter's balance, total and empty item types.
 */
package com.obvator.poloniex.main.nts.wallet.spot

object WalletSpotAdapterUpdateSpotItems1 : (Any) -> Boolean {
    override fun invoke(it: Any): Boolean {
        return it is WalletSpotAdapter.SpotBalanceItem || it is WalletSpotAdapter.SpotTotalItem ||
                it is WalletSpotAdapter.SpotEmptyItem
    }
}
