/*
 * Collects the earn-product flow with collectLatest, so a newer list cancels any unfinished update
 * and only the latest list is applied.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

    internal suspend fun WalletCurrencyDetailFragment.collectEarnProducts(it: Flow<List<OtcEarnProduct>>) {
        it.collectLatest { earnProducts ->
            updateEarnProducts(earnProducts)
        }
    }
