/*
 * Collects the currency flow with collectLatest and hands each latest value, null included, to
 * updateCurrency.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

    internal suspend fun WalletCurrencyDetailFragment.collectCurrency(it: Flow<NewCurrency?>) {
        it.collectLatest { currency ->
            updateCurrency(currency)
        }
    }
