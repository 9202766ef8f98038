/*
 * Shows a nullable text flow in the fragment's locked-amount view, passing each value through
 * maskUnless with a flag fixed at construction, so changing the flag needs a new instance.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveDataLifecycleLockedAmount(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: WalletCurrencyDetailFragment,
    private val showAmount: Boolean
) {
    // Collects while the owner is at least minActiveState and shows each value, masked unless showAmount is set.
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the owner is destroyed, restarting collection whenever the owner reaches
        // minActiveState and cancelling it when the owner falls below.
        owner.repeatOnLifecycle(minActiveState) {
            flow.collectLatest {
                // A null value sets null text and skips maskUnless.
                fragment.binding.lockedAmount.text = it?.maskUnless(showAmount)
            }
        }
    }
}
