/*
 * Keeps the view model's margin flag in step with the current customer. Repeated customers are
 * dropped and values are observed on the main thread. An error is logged and ends collection.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.velrivex.poloniex.domain.model.Customer
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

internal suspend fun WeldaNiaStrategyViewModel.loadUserProfile() {
    customerManager.observeCustomer()
      .distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .asFlow()
      .catch { Timber.e(it.localizedMessage) }
      .collectLatest { customer: Customer ->
        // Only the exact string "1" enables margin, and a null status counts as disabled.
        marginEnabled = customer.businessesStatus?.enableSpotCrossMargin == "1"
        // Called after marginEnabled is assigned, so it sees the new value.
        updateBorrowSupport()
      }
}
