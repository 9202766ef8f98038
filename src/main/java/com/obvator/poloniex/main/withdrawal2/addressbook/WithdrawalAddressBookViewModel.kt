/*
 * Holds the address book screen's state: a default UiState, a flag read once from shared
 * preferences at construction, and the latest customer. The init block collects the customer
 * stream, subscribed on an IO thread and delivered on the main thread, so customer stays null
 * until the first value and is replaced on each later one. The click listener reads customer when
 * an address is added.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class WithdrawalAddressBookViewModel constructor(
    application: Application,
    val publicMarketsManager: PublicMarketsManager,
    sharedPreferences: SharedPreferences,
    val customerManager: CustomerManager
) : BaseViewModel<WithdrawalAddressBookViewModel.UiState>(application) {

    data class UiState(
        val isWhitelistOnly: Boolean = false,
    )

    override fun defaultUiState() = UiState()

    /**
     * Written only by the collector in init, so readers must handle null before the first value
     * arrives.
     */
    var customer: Customer? = null

    val whitelistOnly = sharedPreferences.isDarkThemeEnabled()

    init {
        // Tied to viewModelScope, so collection stops when the view model is cleared. The manager
        // passes only present customers, and an error is logged and ends further updates.
        viewModelScope.launch {
            customerManager.observeCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { e -> Timber.Forest.d(e.message) }
                .collect { customer = it }
        }
    }
}
