/*
 * Builds the global-search view model by handing the application and the seven collaborators held
 * in its constructor fields straight to the GlobalSearchVM constructor.
 */
package com.obvator.poloniex.main.search

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository

/**
 * The application is passed to AndroidViewModelFactory, but create is overridden, so the parent's
 * construction path is not used.
 */
internal class GlobalSearchVMFactory(
    private val application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val futureRepository: FutureRepository,
    private val futureWebSocketRepository: FutureWebSocketRepository,
    private val newTradeSystemWebSocketRepository: NewTradeSystemWebSocketRepository,
    private val sharedPreferences: SharedPreferences,
    private val searchManager: GlobalSearchManager,
    private val currencyManager: NewCurrencyManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is never read, and the result is always a GlobalSearchVM cast unchecked to T, so
     * this factory suits only requests for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GlobalSearchVM(
            application,
            newTradeSystemRepository,
            futureRepository,
            futureWebSocketRepository,
            newTradeSystemWebSocketRepository,
            sharedPreferences,
            searchManager,
            currencyManager
        ) as T
    }
}
