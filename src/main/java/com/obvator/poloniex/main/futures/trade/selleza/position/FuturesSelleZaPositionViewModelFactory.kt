/*
 * Creates the position screen's view model with its seven constructor dependencies, so
 * ViewModelProvider can build it even though its constructor takes more than an Application.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager

/**
 * Passing application to AndroidViewModelFactory satisfies the superclass constructor. The create
 * override replaces the superclass's reflective construction, so the view model needs no
 * Application-only constructor. The dependencies are public vals that are read on every create
 * call. ViewModelProvider calls create only when its store lacks the view model, so reuse is
 * handled by the store, not by this factory.
 */
class FuturesSelleZaPositionViewModelFactory(val application: Application,
                                             val newTradeSystemRepository: NewTradeSystemRepository,
                                             val futureRepository: FutureRepository,
                                             val sharedPreferences: SharedPreferences,
                                             val futureWsRepository: FutureWebSocketRepository,
                                             val publicMarketsManager: PublicMarketsManager,
                                             val transferEventManager: TransferEventManager) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Only FuturesSelleZaPositionViewModel may be requested. modelClass is ignored, so asking for
     * another type fails with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FuturesSelleZaPositionViewModel(application, newTradeSystemRepository,
                    futureRepository, sharedPreferences, futureWsRepository, publicMarketsManager,
                    transferEventManager) as T
}
