/*
 * Hands each product list the flow emits to the fragment's recommendation adapter, suspending
 * until the flow ends or collection is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.poloniex.domain.model.wallet.WalletEarnProduct
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.collectEarnProducts(
    it: Flow<List<WalletEarnProduct>>,
    page: WalletEarnFragment
) =
    it.collectLatest {
        setEarnRecommendData(it, page)
    }
