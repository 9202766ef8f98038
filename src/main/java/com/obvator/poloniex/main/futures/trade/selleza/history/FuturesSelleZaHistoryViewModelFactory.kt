/*
 * Builds the history view model from an application, two repositories, the public markets manager
 * and shared preferences held by the factory. Each create call passes these same objects unchanged
 * and returns a new instance.
 */
package com.obvator.poloniex.main.futures.trade.selleza.history

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

class FuturesSelleZaHistoryViewModelFactory(
    private val application: Application,
    private val futureRepository: FutureRepository,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences
) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * The cast to T cannot be checked at runtime because of type erasure, so the warning is
     * suppressed here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Always builds FuturesSelleZaHistoryViewModel. Asking for any other class fails when the
        // caller uses the result.
        return FuturesSelleZaHistoryViewModel(
            application,
            futureRepository,
            newTradeSystemRepository,
            publicMarketsManager,
            sharedPreferences
        ) as T
    }
}
