package com.obvator.poloniex.main.futures.trade.selleza

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.futures.trade.selleza.manager.TransferEventManager

/**
 * Builds FuturesSelleZaViewModel with the injected repositories. The Application is also handed to
 * the AndroidViewModelFactory base.
 */
class FuturesSelleZaViewModelFactory(
    private val application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val futureRepository: FutureRepository,
    private val sharedPreferences: SharedPreferences,
    private val publicMarketsManager: PublicMarketsManager,
    private val transferEventManager: TransferEventManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is not checked, so only FuturesSelleZaViewModel should be requested. Any other
     * class still gets this instance cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FuturesSelleZaViewModel(
            application,
            newTradeSystemRepository,
            futureRepository,
            sharedPreferences,
            publicMarketsManager,
            transferEventManager
        ) as T
    }
}
