/*
 * Supplies the ViewModelProvider.Factory for the history fragment by building a
 * FuturesSelleZaHistoryViewModelFactory from the injected repositories, preferences and market
 * manager.
 */
package com.obvator.poloniex.main.futures.trade.selleza.history

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that FuturesSelleZaHistoryFragment injects.
 */
@Module
class FuturesSelleZaHistoryModule {

    @Provides
    fun viewModelFactory(
        fragment: FuturesSelleZaHistoryFragment,
        newTradeSystemRepository: NewTradeSystemRepository,
        futureRepository: FutureRepository,
        sharedPreferences: SharedPreferences,
        publicMarketsManager: PublicMarketsManager
    ): ViewModelProvider.Factory {
        // requireActivity throws when the fragment is not attached, so this provider must run
        // after attachment. The constructor takes futureRepository before
        // newTradeSystemRepository, the reverse of the parameter order here.
        val application: Application = fragment.requireActivity().application
        return FuturesSelleZaHistoryViewModelFactory(
                application,
                futureRepository,
                newTradeSystemRepository,
                publicMarketsManager,
                sharedPreferences
            )
    }
}
