/*
 * Supplies the address-book view model with its application and four domain dependencies, building
 * a new AddressInnerViewModel on every create call.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

class AddressInnerViewModelFactory(
    private val application: Application,
    private val ntsRepository: NewTradeSystemRepository,
    private val currencyManager: NewCurrencyManager,
    private val addressManager: WithdrawalAddressManager,
    private val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * The factory ignores modelClass and casts without a check, so it should be used only where T
     * is AddressInnerViewModel. Because of type erasure, a request for another type fails at the
     * caller's assignment, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AddressInnerViewModel(
            application,
            ntsRepository,
            currencyManager,
            addressManager,
            customerManager
        ) as T
}
