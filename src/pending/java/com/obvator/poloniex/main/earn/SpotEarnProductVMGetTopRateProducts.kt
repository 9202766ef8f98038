package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateReturn
import com.velrivex.poloniex.domain.navigation.NavigationStateReducer
import timber.log.Timber

/**
 * Errors are only logged, and the state is left unchanged.
 */
internal fun SpotEarnProductVM.getTopRateProductsError(it: Throwable) {
    Timber.i(it)
}

/**
 * When left is empty, right must hold at least one product, or first() throws
 * NoSuchElementException.
 */
internal fun SpotEarnProductVM.getTopRateProductsCollect(it: SpotEarnTopRateReturn) {
    // Without recommendations, fall back to the first top-rate product
    val products = it.left.takeIf { it.size > 0 }
        ?: listOf(SpotEarnRecommend.Product(it.right.first()))
    updateState(NavigationStateReducer(this, 6, products, it))
}
