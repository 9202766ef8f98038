/*
 * Always builds a MarketChangeViewModel from the Application and repository it was given, and
 * returns it as the requested ViewModel type.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class MarketChangeViewModelFactory(
    private val application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MarketChangeViewModel(application, newTradeSystemRepository) as T
    }
}
