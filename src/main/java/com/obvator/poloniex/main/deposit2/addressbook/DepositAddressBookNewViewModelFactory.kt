/*
 * Creates the address book view model with the application, trade system repository and customer
 * manager it needs, which AndroidViewModelFactory's own constructor lookup would not supply.
 */
package com.obvator.poloniex.main.deposit2.addressbook

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class DepositAddressBookNewViewModelFactory(
    val application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val customerManager: CustomerManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * The requested modelClass is not consulted: every call returns a new
     * DepositAddressBookNewViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return DepositAddressBookNewViewModel(
            application,
            newTradeSystemRepository,
            customerManager
        ) as T
    }
}
