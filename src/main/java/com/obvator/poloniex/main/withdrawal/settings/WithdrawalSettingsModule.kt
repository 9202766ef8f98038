/*
 * Builds the screen's view model factory from the host activity's application and four domain
 * managers taken from the dependency graph.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WithdrawalSettingsFragment injects.
 */
@Module
class WithdrawalSettingsModule {

    @Provides
    fun viewModelFactory(
        fragment: WithdrawalSettingsFragment,
        ntsCurrencyManager: NTSCurrencyManager,
        addressManager: WithdrawalAddressManager,
        publicMarketsManager: PublicMarketsManager,
        ntsRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment is detached, so this
        // must run after attachment; with no scope annotation, every request builds a new factory.
        return WithdrawalSettingsVMFactory(
                fragment.requireActivity().application,
                ntsCurrencyManager,
                addressManager,
                publicMarketsManager,
                ntsRepository
            )
    }
}
