/*
 * Fetches the order limits for the item's currency, stores them, applies them and refreshes the
 * state; failures are only logged, so the previously stored list stays in place.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnLastQty
import com.obvator.poloniex.main.earn.EarnLambda

import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

import lambdas.StateLambda

internal suspend fun SpotEarnSubscribeVM.getLastQty() {

    fun error(it: Throwable) {
        timber.log.Timber.i(it)
    }

    fun update(list: List<SpotEarnLastQty>) {
        lastQtyList = list
        applyLastQty()
        // When currentItem() is null, the EarnLambda update is posted instead of the item update.
        currentItem()?.let {
            updateState(StateLambda(17, it, this))
        } ?: updateState(EarnLambda(24))
    }

    spotEarnProductRepository.getOrderLimit(item.currencyId)
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch {
            error(it)
        }
        .collectLatest {
            update(it)
        }

}
