/*
 * Dagger module with a single provider that combines the injected fragment and five data sources
 * into a FuturesSelleZaViewModelFactory.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that FuturesSelleZaFragment injects.
 */
@Module
class FuturesSelleZaModule {

    @Provides
    fun viewModelFactory(
        fragment: FuturesSelleZaFragment,
        newTradeSystemRepository: NewTradeSystemRepository,
        futureRepository: FutureRepository,
        sharedPreferences: SharedPreferences,
        publicMarketsManager: PublicMarketsManager,
        transferEventManager: TransferEventManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // binding can only be resolved once the fragment has a host activity.
        val application: Application = fragment.requireActivity().application
        // The method has no scope annotation and builds a new factory on every call, so each
        // injection gets its own instance.
        return FuturesSelleZaViewModelFactory(
                application,
                newTradeSystemRepository,
                futureRepository,
                sharedPreferences,
                publicMarketsManager,
                transferEventManager
            )
    }
}
