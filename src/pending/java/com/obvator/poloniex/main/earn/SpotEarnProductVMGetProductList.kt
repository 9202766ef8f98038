/*
 * Builds the product list stream from the account or public product source, current markets and
 * product details, then hands each newest combination to the shared collector on the view model.
 */
package com.obvator.poloniex.main.earn

import io.reactivex.BackpressureStrategy
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun SpotEarnProductVM.getProductList() {
    // Login is checked once per call, so a change needs a new call, as getSession makes per
    // session.
    val getList = if (isLoggedIn()) {
        repository.getProducts().map(SpotEarnUiReducer(3)::invoke).toFlowable(BackpressureStrategy.LATEST)
    } else repository.getPublicProducts().toFlowable(BackpressureStrategy.LATEST)

    // Nothing is emitted until all three sources have produced a value; afterwards any change
    // re-emits.
    Flowables
        .combineLatest(
            getList,
            publicMarketsManager.observeMarkets(),
            repository.getProductDetails().toFlowable(BackpressureStrategy.LATEST)
        )
        .onBackpressureLatest()
        .subscribeOn(Schedulers.io())
        .asFlow()
        .catch(productListCatch(this))
        .collectLatest(productListCollect(this))
}
