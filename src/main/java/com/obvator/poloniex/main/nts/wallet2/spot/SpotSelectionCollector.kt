/*
 * Reacts to a selection flag by refreshing the fragment's adapterNew from the view model's
 * filtered spot items, reading that list from the current state snapshot rather than from the
 * flag's flow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SpotSelectionCollector(private val scope: CoroutineScope,
                                      private val fragment: WalletSpotFragment
) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // Null and false emissions leave the adapter untouched.
        if (value != true) {
            return
        }

        // Only resets the adapter when there is no filtered list at all
        if ((fragment.viewModel as WalletSpotNewViewModel).state.value.spotFilteredItems
            ?.isNotEmpty() == null
        )
            fragment.adapterNew.setNewData(
                (fragment.viewModel as WalletSpotNewViewModel).state.value.spotFilteredItems
            )
    }
}
