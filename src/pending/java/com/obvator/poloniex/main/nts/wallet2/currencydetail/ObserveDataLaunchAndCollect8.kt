/*
 * Wires a String? flow to the fragment through repeatOnLifecycle. Each time the owner reaches
 * minActiveState, a new ObserveDataLaunchAndCollect8Block collects the flow, and leaving that
 * state cancels it.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow each time the owner reaches the given lifecycle state.
class ObserveDataLaunchAndCollect8(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: WalletCurrencyDetailFragment,
) {
    /**
     * Returns only once the owner is destroyed.
     */
    suspend operator fun invoke() {
        val minActiveState = minActiveState
        owner.repeatOnLifecycle(minActiveState) {
            ObserveDataLaunchAndCollect8Block(flow, fragment).invoke(this)
        }
    }
}
