/*
 * Dagger calls viewModelFactory with the injected WhitelistCoinSearchFragment and
 * NewCurrencyManager, and returns a WhitelistCoinSearchVMFactory built from them and the host
 * activity's Application.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WhitelistCoinSearchFragment injects.
 */
@Module
class WhitelistCoinFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: WhitelistCoinSearchFragment,
        currencyManager: NewCurrencyManager
    ): ViewModelProvider.Factory =
        WhitelistCoinSearchVMFactory( fragment.requireActivity().application, currencyManager)
}
