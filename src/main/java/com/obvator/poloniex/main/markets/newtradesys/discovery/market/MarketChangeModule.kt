/*
 * Dagger module that builds the market change view model factory from the hosting activity's
 * application and the injected NewTradeSystemRepository.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that MarketChangeFragment injects.
 */
@Module
class MarketChangeModule {

    @Provides
    fun viewModelFactory(
        fragment: MarketChangeFragment,
        newTradeSystemRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not yet attached when Dagger calls this
        // provider.
        val application: Application = fragment.requireActivity().application
        return MarketChangeViewModelFactory(application, newTradeSystemRepository)
    }
}
