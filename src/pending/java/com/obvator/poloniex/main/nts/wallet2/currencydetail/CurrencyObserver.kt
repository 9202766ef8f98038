/*
 * Launches currency collection in the view lifecycle scope; repeatOnLifecycle restarts it whenever
 * the view reaches state and cancels it below that, so updates only reach a view in that state.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal fun WalletCurrencyDetailFragment.observeCurrency(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        currency: Flow<NewCurrency?>,
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                collectCurrency(currency)
            }
        }
    }
