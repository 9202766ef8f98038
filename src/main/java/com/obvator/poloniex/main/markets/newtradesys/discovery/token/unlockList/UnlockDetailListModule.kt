/*
 * Supplies a view model factory built from the host fragment's application, together with the
 * repository, asset manager, preferences and token manager resolved from the graph.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that UnlockDetailListFragment injects.
 */
@Module
class UnlockDetailListModule {

    @Provides
    fun viewModelFactory(
        fragment: UnlockDetailListFragment,
        repository: NewTradeSystemRepository,
        assetManager: AssetsManager,
        preferences: SharedPreferences,
        tokenManager: TokenManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider may only run once the fragment has an activity.
        val application: Application = fragment.requireActivity().application
        return UnlockDetailListViewModelFactory(application, repository, assetManager, preferences, tokenManager)
    }
}
