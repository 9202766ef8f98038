package com.obvator.poloniex.main.earn

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateReturn
import com.velrivex.poloniex.domain.navigation.NavigationStateReducer
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * Errors are only logged, and the state is left unchanged.
 */
internal fun SpotEarnProductVM.getTopRateProductsError(it: Throwable) {
    Timber.i(it)
}

/**
 * When left is empty, the first product of right is used; if right is empty too,
 * the product list is empty.
 */
internal fun SpotEarnProductVM.getTopRateProductsCollect(it: SpotEarnTopRateReturn) {
    // Without recommendations, fall back to the first top-rate product
    val products = it.left.takeIf { it.size > 0 }
        ?: it.right.take(1).map { SpotEarnRecommend.Product(it) }
    updateState(NavigationStateReducer(this, 6, products, it))
}

/**
 * collectLatest cancels an unfinished collector block when a newer product list arrives; fetch
 * errors end the flow without a toast.
 */
fun SpotEarnProductVM.getTopRateProducts() {
    viewModelScope.launch {
        repository.fetchTopRateProducts()
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch { getTopRateProductsError(it) }
            .collectLatest(topRateProductsCollector(this@getTopRateProducts))
    }
}
