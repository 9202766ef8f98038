/*
 * Dagger calls viewModelFactory with the injected AddressWhiteListSetFragment and
 * WithdrawalAddressManager, and returns an AddressWhiteListSetViewModelFactory built from them and
 * the host activity's Application.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AddressWhiteListSetFragment injects.
 */
@Module
class AddressWhiteListSetModule {

    @Provides
    fun viewModelFactory(
        fragment: AddressWhiteListSetFragment,
        addressManager: WithdrawalAddressManager
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached when Dagger calls this.
        val application = fragment.requireActivity().application
        return AddressWhiteListSetViewModelFactory(application, addressManager)
    }
}
