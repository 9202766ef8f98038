/*
 * Gives the edit screen's view model its application and three domain dependencies through the
 * AndroidViewModelFactory base.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager

class AddressBookEditViewModelFactory(
    val application: Application,
    val ntsRepository: NewTradeSystemRepository,
    val currencyManager: NewCurrencyManager,
    val addressManager: WithdrawalAddressManager,
) : ViewModelProvider.AndroidViewModelFactory(application) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: every request yields a new AddressBookEditViewModel, and the
        // unchecked cast fails only where the result is used.
        return AddressBookEditViewModel(
            application, ntsRepository, currencyManager, addressManager
        ) as T
    }
}
