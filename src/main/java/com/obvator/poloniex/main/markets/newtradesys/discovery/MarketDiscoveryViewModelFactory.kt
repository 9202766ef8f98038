/*
 * Builds the market discovery view model for ViewModelProvider by passing the five constructor
 * dependencies straight into MarketDiscoveryViewModel.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager

class MarketDiscoveryViewModelFactory(
    val application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    val assetsManager: AssetsManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * The cast is unchecked because a MarketDiscoveryViewModel is returned whatever modelClass
     * asks for, so a request for another class fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MarketDiscoveryViewModel(
            application,
            newTradeSystemRepository,
            publicMarketsManager,
            sharedPreferences,
            assetsManager
        ) as T
    }
}
