/*
 * A Dagger module with a single @Provides method. It builds an AddressInnerViewModelFactory from
 * the fragment's Application and four domain managers, and exposes it as a
 * ViewModelProvider.Factory.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AddressInnerFragment injects.
 */
@Module
class AddressInnerModule {

    @Provides
    fun viewModelFactory(
        fragment: AddressInnerFragment,
        ntsRepository: NewTradeSystemRepository,
        currencyManager: NewCurrencyManager,
        addressManager: WithdrawalAddressManager,
        customerManager: CustomerManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment isn't attached to an
        // activity yet.
        return AddressInnerViewModelFactory(fragment.requireActivity().application, ntsRepository, currencyManager, addressManager,
                customerManager)
    }
}
