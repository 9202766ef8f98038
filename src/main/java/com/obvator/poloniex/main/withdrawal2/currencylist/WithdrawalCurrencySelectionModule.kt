/*
 * Dagger module that builds the view model factory for the withdrawal currency picker. The
 * fragment supplies only the Application, and the repository, markets manager, preferences and
 * balance manager are handed to the factory unchanged.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that WithdrawCurrencySelectionFragment injects.
 */
@Module
class WithdrawalCurrencySelectionModule {

    /**
     * There is no scope annotation, so Dagger builds a new factory on every injection.
     */
    @Provides
    fun viewModelFactory(
        fragment: WithdrawCurrencySelectionFragment,
        ntsRepository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences,
        balanceManager: BalanceManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not yet attached, so
        // this provider must run after attachment.
        val application: Application = fragment.requireActivity().application
        return WithdrawalCurrencySelectionNewViewModelFactory(application, ntsRepository,
            publicMarketsManager, sharedPreferences, balanceManager)
    }
}
