/*
 * Dagger module for the new-address screen. It builds the screen's ViewModelProvider.Factory from
 * the injected fragment and four domain managers. It passes these, together with the fragment's
 * host application, into NewAddressVMFactory.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

@Module
class NewAddressFragmentModule {

    /**
     * This calls requireActivity, so it can only run once the fragment is attached to an activity;
     * otherwise requireActivity throws IllegalStateException.
     */
    @Provides
    fun viewModelFactory(
        fragment: NewAddressFragment,
        currencyManager: NewCurrencyManager,
        publicMarketsManager: PublicMarketsManager,
        ntsRepository: NewTradeSystemRepository,
        addressManager: WithdrawalAddressManager
    ): ViewModelProvider.Factory =
        NewAddressVMFactory(
            fragment.requireActivity().application,
            currencyManager,
            publicMarketsManager,
            ntsRepository,
            addressManager,
        )
}
