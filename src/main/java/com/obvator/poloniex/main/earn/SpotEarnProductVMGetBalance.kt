/*
 * Adds a balance fetch to SpotEarnProductVM: a repository Rx stream is cast to
 * SpotAccountOverview, kept to its latest item, subscribed on the IO scheduler and collected
 * through SdkHelpers.toMainThreadFlow. Errors are only logged.
 */
package com.obvator.poloniex.main.earn

import com.jallelor.sdk.SdkHelpers
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun SpotEarnProductVM.getBalance() {
    SdkHelpers.toMainThreadFlow(
        repository.getTransferFee("", "")
            .compose(SchedulingTransformer(1))
            .cast(SpotAccountOverview::class.java)
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io()),
        "observeOn(...)"
    )
        .catch { Timber.i(it) }
        .collectLatest { response ->
            accountOverview = response
            // The list is rebuilt only while loading is true, and only after accountOverview has
            // been set. A null overview leaves hasDebt false.
            if (loading) buildProductList()
            // Only the debt flag changes, the rest of the state is kept
            mutableState.update { state ->
                state.copy(hasDebt = accountOverview?.hasDebt ?: false)
            }
        }
}
