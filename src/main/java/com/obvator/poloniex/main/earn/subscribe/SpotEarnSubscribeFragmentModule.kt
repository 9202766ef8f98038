/*
 * Dagger module that builds the ViewModelProvider.Factory for the subscribe fragment from the
 * domain managers, the shared preferences and the Application of the fragment's host activity.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SpotEarnSubscribeFragment injects.
 */
@Module
class SpotEarnSubscribeFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SpotEarnSubscribeFragment,
        repository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        balanceManager: BalanceManager,
        spotEarnManager: SpotEarnManager,
        customerManager: CustomerManager,
        sharedPreferences: SharedPreferences
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // Dagger must resolve this binding only after attachment; only the Application, not the
        // fragment or activity, is handed to the factory.
        val application = fragment.requireActivity().application
        return SpotEarnSubscribeVMFactory(application, repository, publicMarketsManager, balanceManager, spotEarnManager, customerManager, sharedPreferences)
    }
}
