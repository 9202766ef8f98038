/*
 * Runs ObserveDataLaunchAndCollect7Block inside the owner's repeatOnLifecycle. The block starts
 * whenever the lifecycle reaches minActiveState and is cancelled when it falls below that state.
 * showAmount passes through unchanged.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow each time the owner reaches the given lifecycle state.
class ObserveDataLaunchAndCollect7(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: WalletCurrencyDetailFragment,
    private val showAmount: Boolean,
) {
    suspend operator fun invoke() {
        val minActiveState = minActiveState
        // Suspends until the owner is destroyed.
        owner.repeatOnLifecycle(minActiveState) {
            ObserveDataLaunchAndCollect7Block(flow, fragment, showAmount).invoke(this)
        }
    }
}
