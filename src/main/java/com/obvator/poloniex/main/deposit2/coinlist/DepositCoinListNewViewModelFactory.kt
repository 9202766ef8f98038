/*
 * Builds DepositCoinListNewViewModel from the Application and the four services this factory
 * holds, for use with ViewModelProvider.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager

class DepositCoinListNewViewModelFactory(
    val application: Application,
    val repository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    val remoteConfigManager: RemoteConfigManager
) : ViewModelProvider.AndroidViewModelFactory(application) {
    /**
     * modelClass is ignored, so every request returns a DepositCoinListNewViewModel. Because of
     * the unchecked cast, asking for another class fails only where the result is used as that
     * class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: ViewModel = DepositCoinListNewViewModel(application, repository, publicMarketsManager, sharedPreferences, remoteConfigManager)
        return viewModel as T
    }
}
