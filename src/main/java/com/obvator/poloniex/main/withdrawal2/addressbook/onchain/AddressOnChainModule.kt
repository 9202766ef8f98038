/*
 * A Dagger module that supplies the ViewModelProvider.Factory for AddressOnChainFragment by
 * passing the fragment's Application and four domain managers into AddressOnChainViewModelFactory.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AddressOnChainFragment injects.
 */
@Module
class AddressOnChainModule {

    @Provides
    fun viewModelFactory(
        fragment: AddressOnChainFragment,
        ntsRepo: NewTradeSystemRepository,
        currencyManager: NewCurrencyManager,
        addAddressManager: WithdrawalAddressManager,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        // requireActivity() throws IllegalStateException when the fragment has no activity, so the
        // factory can only be provided while the fragment is attached.
        return AddressOnChainViewModelFactory(fragment.requireActivity().application, ntsRepo,
                        currencyManager, addAddressManager, customerManager)
    }
}
