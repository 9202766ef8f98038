/*
 * Shows a redeem-rate dialog each time the view model's flexi max redeem rates change to a
 * non-empty value; an empty value opens nothing, and each change opens a fresh dialog.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ObserveData11(
    private val fragment: SpotEarnSubscribeFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.state.map { it.flexiMaxRedeemRates }.distinctUntilChanged().collectLatest {
            if (it.isNotEmpty()) {
                val context = fragment.requireContext()
                val dialog = FlexiMaxRedeemRateDialog(context)
                // A null productId falls back to "USDT".
                dialog.setData(fragment.viewModel.productId ?: "USDT", it)
                dialog.show()
            }
        }
    }
}
