/*
 * Dagger module that builds the ViewModelProvider.Factory for the discovery screen from the
 * fragment and four injected domain dependencies, using the host activity's Application.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that MarketDiscoveryFragment injects.
 */
@Module
class MarketDiscoveryModule {

    @Provides
    fun viewModelFactory(
        fragment: MarketDiscoveryFragment,
        newTradeSystemRepository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences,
        assetsManager: AssetsManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // provider must be resolved after attachment.
        val application: Application = fragment.requireActivity().application
        // This method builds a new factory on each call.
        return MarketDiscoveryViewModelFactory(application,
            newTradeSystemRepository, publicMarketsManager, sharedPreferences, assetsManager)
    }
}
