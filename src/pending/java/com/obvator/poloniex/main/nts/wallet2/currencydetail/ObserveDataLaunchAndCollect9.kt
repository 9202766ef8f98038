/*
 * Uses the same lifecycle wiring for ObserveDataLaunchAndCollect9Block, which gets the String?
 * flow, the fragment and showAmount. A new block and collection start each time the owner reaches
 * minActiveState.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow each time the owner reaches the given lifecycle state.
class ObserveDataLaunchAndCollect9(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: WalletCurrencyDetailFragment,
    private val showAmount: Boolean,


    ) {
    suspend operator fun invoke() {
        val minActiveState = minActiveState
        // Suspends until the owner is destroyed.
        owner.repeatOnLifecycle(minActiveState) {
            ObserveDataLaunchAndCollect9Block(flow, fragment, showAmount).invoke(this)
        }
    }
}
