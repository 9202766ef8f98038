/*
 * Fetches reward records for SpotEarnProductVM through queryRecordsDefault with argument 6.
 * Records whose state is neither "2" nor "3" are kept in myRewards, then the product list is
 * rebuilt. Failures are only logged.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.jallelor.sdk.SdkHelpers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

internal suspend fun SpotEarnProductVM.getCouponList() {
    SdkHelpers.toMainThreadFlow(
        NewTradeSystemRepository.queryRecordsDefault(repository, 6)
            .subscribeOn(Schedulers.io()),
        "observeOn(...)"
    )
        .catch {
            Timber.i(it)
        }
        .collectLatest {
            myRewards = it.filter { it.state != "2" && it.state != "3" }
            buildProductList()
            // Quantities are delivered in hundredths
            myRewards.forEach {
                // buildProductList has already run by this point. For example, a quantity of "250"
                // is rewritten as "2.5".
                val amount = it.quantity.toDouble() / 100
                it.quantity = amount.toString()
            }
        }
}
