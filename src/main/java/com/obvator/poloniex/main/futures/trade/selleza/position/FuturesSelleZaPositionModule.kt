/*
 * Binds the position screen's ViewModelProvider.Factory into the Dagger graph, pairing the
 * fragment's Application with the six repositories and managers that the view model needs.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that FuturesSelleZaPositionFragment injects.
 */
@Module
class FuturesSelleZaPositionModule {

    /**
     * requireActivity() throws IllegalStateException if the fragment is not attached, so this
     * binding may only be resolved after attachment. The method carries no scope annotation, so
     * each resolution builds a new factory.
     */
    @Provides
    fun viewModelFactory(
        fragment: FuturesSelleZaPositionFragment,
        newTradeSystemRepository: NewTradeSystemRepository,
        futureRepository: FutureRepository,
        sharedPreferences: SharedPreferences,
        futureWsRepository: FutureWebSocketRepository,
        publicMarketsManager: PublicMarketsManager,
        transferEventManager: TransferEventManager
    ): ViewModelProvider.Factory =
        FuturesSelleZaPositionViewModelFactory(fragment.requireActivity().application, newTradeSystemRepository, futureRepository, sharedPreferences, futureWsRepository, publicMarketsManager , transferEventManager)
}
