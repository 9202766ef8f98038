/*
 * RxJava function that extracts the list of balance items from a view model, as balanceItems()
 * returns it.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToBalanceItemList : Function<TransferBalancesViewModel, List<AssetAdapter.AssetItem>> {
    override fun apply(it: TransferBalancesViewModel): List<AssetAdapter.AssetItem> = it.balanceItems()
}
