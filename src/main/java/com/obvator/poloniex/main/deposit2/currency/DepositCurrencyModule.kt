/*
 * Dagger module that turns the fragment and three injected dependencies into a
 * ViewModelProvider.Factory.
 */
package com.obvator.poloniex.main.deposit2.currency

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that DepositCurrencyFragment injects.
 */
@Module
class DepositCurrencyModule {

    /**
     * The fragment must already be attached when this runs, since requireActivity throws
     * otherwise; the factory receives the activity's Application.
     */
    @Provides
    fun viewModelFactory(
        fragment: DepositCurrencyFragment,
        tradeRepository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        preferences: SharedPreferences
    ): ViewModelProvider.Factory =
        DepositAddressBookNewViewModelFactory( fragment.requireActivity().application, tradeRepository, publicMarketsManager, preferences)
}
