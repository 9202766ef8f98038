/*
 * Declares a Dagger module whose single provider builds the address book view model factory from
 * the fragment, the trade system repository and the customer manager.
 */
package com.obvator.poloniex.main.deposit2.addressbook

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that DepositAddressBookFragment injects.
 */
@Module
class DepositAddressBookModule {

    @Provides
    fun viewModelFactory(
        fragment: DepositAddressBookFragment,
        newTradeSystemRepository: NewTradeSystemRepository,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider can only run after attachment.
        val application: Application = fragment.requireActivity().application
        return DepositAddressBookNewViewModelFactory(application, newTradeSystemRepository, customerManager)
    }
}
