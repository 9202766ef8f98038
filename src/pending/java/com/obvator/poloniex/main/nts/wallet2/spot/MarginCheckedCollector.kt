/*
 * Mirrors each emitted margin flag onto the fragment's switchView, checking or unchecking it.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class MarginCheckedCollector(private val scope: CoroutineScope,
                                      private val fragment: WalletSpotFragment
) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(fragment) {
            // Every value, true or false, is applied as it arrives.
            binding.switchView.setIsChecked(value)
        }
    }
}
