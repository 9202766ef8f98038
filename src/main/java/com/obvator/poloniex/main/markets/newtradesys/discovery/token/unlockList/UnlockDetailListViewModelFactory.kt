/*
 * Builds the unlock list view model for ViewModelProvider, passing its repository, assets manager,
 * preferences and token manager.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

class UnlockDetailListViewModelFactory(
    private val application: Application,
    private val repository: NewTradeSystemRepository,
    private val assetManager: AssetsManager,
    private val sharedPreferences: SharedPreferences,
    private val tokenManager: TokenManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is ignored and the result is cast unchecked, so this factory only works for
     * requests of UnlockDetailListViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UnlockDetailListViewModel(
        application,
        repository,
        assetManager,
        sharedPreferences,
        tokenManager
    ) as T
}
