/*
 * A Dagger module whose one provider builds the ViewModelProvider.Factory for the deposit coin
 * list from the fragment's Application and four injected domain services.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that DepositCoinListFragment injects.
 */
@Module
class DepositCoinListModule {

    @Provides
    fun viewModelFactory(
        fragment: DepositCoinListFragment,
        newRepository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences,
        remoteConfigManager: RemoteConfigManager
    ): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // provider can only run after attachment.
        val application: Application = fragment.requireActivity().application
        // The method has no scope annotation, so each request builds a new factory object.
        return DepositCoinListNewViewModelFactory(application, newRepository, publicMarketsManager, sharedPreferences, remoteConfigManager)
    }
}
