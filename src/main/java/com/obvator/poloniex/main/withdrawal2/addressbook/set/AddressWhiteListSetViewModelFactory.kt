/*
 * Returns a new whitelist settings view model built from the application and address manager,
 * whatever class is requested. Callers must therefore ask only for AddressWhiteListSetViewModel,
 * or the unchecked cast fails where the result is used.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

class AddressWhiteListSetViewModelFactory(
    private val application: Application,
    private val addressManager: WithdrawalAddressManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddressWhiteListSetViewModel(application, addressManager) as T
    }
}
