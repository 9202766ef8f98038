/*
 * Stores each emitted currency in selectedCurrency and shows it in tvValue while lifecycleOwner is
 * at least minActiveState.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.maskUnless
import kotlinx.coroutines.flow.Flow

private suspend fun WalletFutureFragment.observeSelectedCurrency(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<String?>
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collect {
            selectedCurrency = it
            // A null currency passes null to setText. isFirstLoad is read on every emission, not
            // once when collection starts.
            binding.tvValue.setText(it?.maskUnless(isFirstLoad))
        }
    }
}
