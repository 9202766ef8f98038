/*
 * Launches earn-product collection in the view lifecycle scope and hands every emitted list to
 * collectEarnProducts.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal fun WalletCurrencyDetailFragment.observeEarnProducts(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        earnProducts: Flow<List<OtcEarnProduct>>,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view falls below state and starts it
            // again when the view returns, so updates only arrive while the view is in that state.
            viewLifecycleOwner.repeatOnLifecycle(state) {
                collectEarnProducts(earnProducts)
            }
        }
    }
