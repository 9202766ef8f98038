package com.obvator.poloniex.main.earn

import androidx.lifecycle.viewModelScope
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * collectLatest cancels an unfinished collector block when a newer product list arrives; fetch
 * errors end the flow without a toast.
 */
fun SpotEarnProductVM.getTopRateProducts() {
    viewModelScope.launch {
        repository.fetchTopRateProducts()
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch { }
            .collectLatest(topRateProductsCollector(this@getTopRateProducts))
    }
}
