/*
 * A Dagger module that builds the redemption screen's ViewModelProvider.Factory from the
 * fragment's application and four domain dependencies. The factory hands these same objects to the
 * view models it creates.
 */
package com.obvator.poloniex.main.earn.redemption

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SpotEarnRedemptionFragment injects.
 */
@Module
class SpotEarnRedemptionFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SpotEarnRedemptionFragment,
        repository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        spotEarnManager: SpotEarnManager,
        sharedPreferences: SharedPreferences
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // binding is resolved.
        val application = fragment.requireActivity().application
        return SpotEarnRedemptionVMFactory(
                application,
                repository,
                publicMarketsManager,
                spotEarnManager,
                sharedPreferences
            )
    }
}
