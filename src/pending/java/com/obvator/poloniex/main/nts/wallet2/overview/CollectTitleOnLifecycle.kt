/*
 * Records the selected currency from a nullable flow and shows it in the currency view, collecting
 * only while the owner is at least in the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.maskUnless
import com.obvator.poloniex.databinding.FragmentWalletOverviewBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun WalletOverviewFragment.collectTitleOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
) = owner.repeatOnLifecycle(state) {
    flow.collectLatest {
        // The raw value, null included, is stored first; a null value then sets the view text to
        // null.
        selectedCurrency = it
        (binding as FragmentWalletOverviewBinding).currencyView.text = it?.maskUnless(shouldReload)
    }
}
