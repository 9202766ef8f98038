/*
 * Dagger module that builds the view model factory for AddressBookEditFragment from three injected
 * domain objects and the application taken from the fragment's activity.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that AddressBookEditFragment injects.
 */
@Module
class AddressBookEditModule {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so this method
     * must run after attachment.
     */
    @Provides
    fun viewModelFactory(
        fragment: AddressBookEditFragment,
        ntsRepository: NewTradeSystemRepository,
        currencyManager: NewCurrencyManager,
        addressManager: WithdrawalAddressManager
    ): ViewModelProvider.Factory =
        AddressBookEditViewModelFactory(fragment.requireActivity().application, ntsRepository, currencyManager, addressManager)
}
