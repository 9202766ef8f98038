/*
 * Builds the ViewModelProvider.Factory for the address book screen by passing the host
 * application, market data, shared preferences and customer manager into
 * WithdrawalAddressBookViewModelFactory.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WithdrawalAddressBookFragment injects.
 */
@Module
class WithdrawalAddressBookModule {

    @Provides
    fun viewModelFactory(
        fragment: WithdrawalAddressBookFragment,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity when this runs.
        val application: Application = fragment.requireActivity().application
        return WithdrawalAddressBookViewModelFactory(application,
            publicMarketsManager, sharedPreferences, customerManager)
    }
}
